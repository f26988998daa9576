/*
 * Sends HTTP GET or POST requests over HttpURLConnection, either on the caller's thread through
 * execute or on a five-thread pool through executeAsync. doRequest builds the connection and
 * writes a raw or form-encoded POST body. It then reads a text response into the request or, when
 * getBodyText() holds a file path, appends the response bytes to that file while tracking progress
 * in the request's retry count and priority. When notification is on, outcomes travel as Messages
 * to ResponseHandler, which is bound to the main Looper and calls the request's AdEventCallback
 * there.
 */
package com.fenneLin.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenneLin.adconfig.AdConfig;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * The shared instance is created eagerly when the class loads, but the constructor is public, so
 * other instances can exist, each with its own handler and its own lazily made pool.
 */
public class NetworkClient {
    private static NetworkClient sInstance = new NetworkClient();
    private ResponseHandler handler = null;
    /**
     * Created on the first executeAsync call; nothing in this class shuts it down.
     */
    private ExecutorService executor = null;
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
     * performed the request.
     */
    public NetworkClient() {
        initDefaultSsl();
        handler = new ResponseHandler(Looper.getMainLooper());
    }
    /**
     * This replaces the default socket factory for every HttpsURLConnection opened afterwards in
     * the process, not only this client's. A failure is printed and leaves the previous factory in
     * place.
     */
    public static void initDefaultSsl() {
        // TLS context with the platform's default certificate and hostname checks
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static NetworkClient getInstance(){
        return sInstance;
    }

    /**
     * Returns the text body for a 200 or 206 text response, the error body for other statuses, the
     * file path for a complete download, an empty string when an error status has no error stream,
     * and null for 204, a failed or cancelled download, or any exception. Callback messages are
     * posted only when bNotify is true.
     */
    private String doRequest(final HttpRequest request, boolean bNotify) {

        BufferedInputStream inputStream = null;
        FileOutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            URL url = new URL(request.getUrl());
            HttpURLConnection connection = null;
            if(AdConfig.isProxyDisabled()) {
                connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setUseCaches(true);
            // Connect timeout of 5 s and read timeout of 10 s; an expired timeout throws and ends
            // in the catch block with status -1000.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            // The global User-Agent is applied only when one is set, and it comes before the
            // per-request headers, so a request header can still replace it.
            if(StringUtils.isNotEmpty(YmAdInitializer.userAgent) && StringUtils.isEmpty(connection.getRequestProperty("User-Agent"))) {
                connection.setRequestProperty("User-Agent", YmAdInitializer.userAgent);
            }
            connection.setDoInput(true);
            if(request.getHeaders() != null) {
                for (String key : request.getHeaders().keySet()) {
                    connection.setRequestProperty(key, request.getHeaders().get(key));
                }
            }

            // For POST, a non-empty getName() is written as the raw body and takes precedence over
            // getExtraParams(); if both are empty, the POST is sent with no body.
            if(request.getMethod() == HttpRequest.HttpMethod.METHOD_POST){
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Charset", "utf-8");
                if(StringUtils.isNotEmpty(request.getName())){
                    connection.setRequestProperty("Content-Length", String.valueOf(request.getName().getBytes().length));
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "utf-8"));
                    bufferedWriter.write(request.getName());
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } else if(request.getExtraParams() != null && !request.getExtraParams().isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for(String key : request.getExtraParams().keySet()) {
                        // Builds a form body in map iteration order, keys and values URL-encoded as
                        // UTF-8. For example, {a=1, b=2} gives "a=1&b=2&", and the trailing '&' is
                        // removed below.
                        builder.append(URLEncoder.encode(key, "utf-8")).append("=").append(URLEncoder.encode(String.valueOf(request.getExtraParams().get(key)), "utf-8")).append("&");
                    }
                    // The parameter map is non-empty here, so the builder always ends with one '&'
                    // to drop.
                    builder.deleteCharAt(builder.length() - 1);
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "utf-8"));
                    bufferedWriter.write(builder.toString());
                    bufferedWriter.flush();
                    bufferedWriter.close();
                }
            }else{
                connection.setRequestMethod("GET");
            }

            // getResponseCode sends the request and waits for the status line; the status is
            // stored before branching so every callback path can read it.
            int status = connection.getResponseCode();
            request.setStatusCode(status);
            // A 204 counts as success with an empty body, yet the method returns null rather than
            // the empty string.
            if (204 == status) {
                request.setBodyObj("");

                if (bNotify) {
                    this.postMessage(ResponseHandler.REQUEST_SUCCEED, request);
                }

                return null;
            }
            String charset = parseCharset(connection.getContentType());
            // Any status other than 200 or 206 is reported as a failure, but the error body is
            // still read and returned, so callers must check the status code instead of testing
            // for null.
            if(status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL){
                String encoding = connection.getContentEncoding();
                InputStream errorStream = connection.getErrorStream();
                if(errorStream == null) {
                    request.setBodyObj("");
                    if (bNotify) {
                        this.postMessage(ResponseHandler.REQUEST_FAILED, request);
                    }
                    return "";
                }
                if(StringUtils.isNotEmpty(encoding) && encoding.contains("gzip"))
                    bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(errorStream), charset));
                else
                    bufferedReader = new BufferedReader(new InputStreamReader(errorStream, charset));

                StringBuilder sb = new StringBuilder();
                String line;

                // readLine drops line terminators, so a body of "a\nb" is stored as "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }

                request.setBodyObj(sb.toString());

                if (bNotify) {
                    this.postMessage(ResponseHandler.REQUEST_FAILED, request);
                }
                return sb.toString();
            }

            // A non-empty getBodyText() switches to file-download mode, with the value used as the
            // destination path.
            String filePath = request.getBodyText();
            if(StringUtils.isNotEmpty(filePath)){
                String encoding = connection.getContentEncoding();
                //根据主体的编码判断
                if (StringUtils.isNotEmpty(encoding) && encoding.contains("gzip")) {
                    inputStream = new BufferedInputStream(
                            new GZIPInputStream(connection.getInputStream()));
                } else {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                }
                int fileLen = connection.getContentLength();
                // getRetryCount() holds the bytes already on disk; on a 206 they are the offset
                // the new bytes continue from.
                int downloadLen = request.getRetryCount();
                // A full 200 body replaces any bytes already held, so the download restarts.
                if(status == HttpURLConnection.HTTP_OK) {
                    downloadLen = 0;
                }
                // The expected total is stored in priority. For example, 1000 bytes held plus a
                // 206 with Content-Length 500 gives 1500, while an unknown length of -1 gives -1
                // and turns off the completeness check.
                request.setPriority(fileLen >= 0 ? fileLen + downloadLen : -1);

                File destFile = new File(filePath);
                boolean fileExists = destFile.exists();
                long destFileLen = destFile.length();
                // The file on disk must match the byte count the request carries. A 206 with a
                // count of 1000 and an 800-byte file deletes the file and fails with -1001,
                // whereas a count of 0 just recreates the file empty.
                if(fileExists && destFileLen != downloadLen) {
                    if(downloadLen != 0) {
                        destFile.delete();
                        request.setStatusCode(-1001);
                        request.setBodyObj("file lenth dosen't match!");
                        if(bNotify) {
                            this.postMessage(ResponseHandler.REQUEST_FAILED, request);
                        }
                        return null;
                    } else {
                        destFile.delete();
                        destFile.createNewFile();
                    }

                } else if(!fileExists) {
                    destFile.getParentFile().mkdirs();
                    destFile.createNewFile();
                }
                // Opened in append mode so resumed bytes follow the existing part; a 200 reaches
                // here with an empty file, because any mismatched file was recreated above.
                outputStream = new FileOutputStream(filePath, true);
                int byteRead;
                byte[] buff = null;
                // A body known to be smaller than 8 KiB gets an exact-size buffer (a 300-byte body
                // gets 300 bytes); unknown or larger lengths use 8192.
                if(fileLen > 0 && fileLen < 8 * 1024) {
                    buff = new byte[fileLen];
                } else {
                   buff = new byte[8 * 1024];
                }
                // Cancellation is checked after each read but before the write, so the last chunk
                // read is discarded. Every written chunk updates the retry count and posts a
                // progress message.
                while ((byteRead = inputStream.read(buff)) != -1) {
                    //重要方法：取消了，就停止调用
                    if(request.isCancelled()){
                        break;
                    }
                    outputStream.write(buff, 0, byteRead);
                    downloadLen +=  byteRead;
                    request.setRetryCount(downloadLen);
                    if(bNotify) {
                        this.postMessage(ResponseHandler.TASK_STATUS_CHANGED, request);
                    }
                }
                boolean bCompelete = true;
                // A cancelled download returns null and posts neither success nor failure.
                if(request.isCancelled()){
                    bCompelete = false;
                }else {
                    // The length check runs only without a Content-Encoding, because
                    // Content-Length then counts compressed bytes. It compares getPriority()
                    // with getRetryCount(), not the local count.
                    if(StringUtils.isEmpty(encoding) && request.getPriority() > 0 && request.getPriority() != request.getRetryCount()) {
                        bCompelete = false;
                        request.setStatusCode(-1000);
                        request.setBodyObj("file not compelete!!");
                        if(bNotify) {
                            this.postMessage(ResponseHandler.REQUEST_FAILED, request);
                        }
                    }
                }
                if(bCompelete) {
                    if(bNotify) {
                        this.postMessage(ResponseHandler.REQUEST_SUCCEED, request);
                    }
                }
                // Success returns the destination path, the same value the success callback
                // delivers.
                return bCompelete ? request.getBodyText() : null;
            }else{
                String encoding = connection.getContentEncoding();
                //根据主体的编码判断
                if (StringUtils.isNotEmpty(encoding) && encoding.contains("gzip")) {
                    bufferedReader = new BufferedReader(
                            new InputStreamReader(new GZIPInputStream(connection.getInputStream()), charset));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
                }
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }

                request.setBodyObj(sb.toString());

                if (bNotify) {
                    this.postMessage(ResponseHandler.REQUEST_SUCCEED, request);
                }
                return sb.toString();
            }

        } catch (Exception e) {
            // Every exception, including I/O failures and bad URLs, is stored as the body with
            // status -1000; the method then falls through to the final return null.
            e.printStackTrace();
            request.setStatusCode(-1000);
            request.setBodyObj(e);

            if (bNotify) {
                this.postMessage(ResponseHandler.REQUEST_FAILED, request);
            }
        } finally {
            // The writers were already closed after the body was written, so closing them again
            // here only covers paths where an exception interrupted the write.
            if(inputStream != null) {
                try {
                    inputStream.close();;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if(bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if(bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }
    /**
     * Splits on ';' or a space and returns the value of the first parameter named charset,
     * ignoring case. For "text/html; charset=GBK" the parts are "text/html", "" and "charset=GBK",
     * giving "GBK". Quotes around the value are kept, and "utf-8" is the fallback when no charset
     * is present.
     */
    private static String parseCharset(String contentType) {

        try {
            if (StringUtils.isNotEmpty(contentType)) {

                String[] params = contentType.split(";| ");
                for(String param:params) {
                    int index = param.indexOf('=');
                    if(index != -1) {
                        if("charset".equalsIgnoreCase(param.substring(0, index))){
                            return param.substring(++index);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "utf-8";
    }

    private void doRequestAndNotify(HttpRequest request) {

        this.doRequest(request, true);
    }



    /**
     * Blocking call with no callback messages; the caller reads the result from the return value
     * and from the status and body stored on the request.
     */
    public String execute(HttpRequest request) {
        return this.doRequest(request, false);
    }

    /**
     * The message's what field is one of the ResponseHandler constants, and obj is the request
     * itself. The handler reads the request's fields when it processes the message, so progress it
     * reports may already be newer than when the message was posted.
     */
    public void postMessage(int statusCode, final Object obj) {
        Message msg = handler.obtainMessage(statusCode, obj);

        handler.sendMessage(msg);
    }

    /**
     * The pool has five threads, so at most five requests run at once and later submissions queue.
     */
    public void executeAsync(final HttpRequest request) {
        if(executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }

        executor.submit(new Runnable() {

            @Override
            public void run() {
                doRequestAndNotify(request);
            }

        });
    }


    private class ResponseHandler extends Handler {

        public final static int REQUEST_FAILED = -1;
        public final static int REQUEST_SUCCEED = 0;
        public final static int TASK_STATUS_CHANGED = 1;

        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case skips the callback when the request was cancelled or has no callback
            // attached.
            switch (msg.what) {
                case REQUEST_FAILED: {
                    HttpRequest request = (HttpRequest) msg.obj;
                    AdEventCallback callback = request.getCallback();
                    if(!request.isCancelled() && callback != null) {
                        int statusCode = request.getStatusCode();
                        Object bodyObject = request.getBodyObj();
                        int requestId = request.getRequestId();
                        // Exceptions whose text contains "Request already aborted" are reported
                        // with status -1000, and this check keeps them from reaching the callback.
                        if(-1000 == statusCode && bodyObject.toString().contains("Request already aborted")) {
                            // aborted requests are not reported
                        } else {
                            callback.onResponse(requestId, statusCode, request.getBodyObj(), request.tag);
                        }
                    }
                    break;
                }
                case REQUEST_SUCCEED: {
                    HttpRequest request = (HttpRequest) msg.obj;
                    AdEventCallback callback = request.getCallback();
                    if(!request.isCancelled() && callback != null) {
                        // Downloads deliver the file path from getBodyText(), while text responses
                        // deliver the body stored with setBodyObj.
                        Object object = request.getBodyText();
                        if(object == null) {
                            object = request.getBodyObj();
                        }
                        callback.onResponse(request.getRequestId(), request.getStatusCode(), object, request.tag);
                    }
                    break;
                }
                case TASK_STATUS_CHANGED: {
                    HttpRequest request = (HttpRequest) msg.obj;
                    AdEventCallback callback = request.getCallback();
                    if(!request.isCancelled() && callback != null){
                        int requestId = request.getRequestId();
                        int leftLen = request.getRetryCount();
                        // Passes the expected total from getPriority() and the bytes written so
                        // far from getRetryCount(), the value named leftLen here.
                        callback.onAdStatus(requestId, request.getPriority(), leftLen, request.tag);
                    }
                }
                default: {
                    break;
                }
            }
        }
    }

}
