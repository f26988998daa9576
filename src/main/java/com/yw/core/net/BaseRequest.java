package com.yw.core.net;

import com.yw.core.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the SDK's API requests: a subclass names its path (getPath, getAction or getApiPath) and
 * its signed parameters (getParams or buildParams); send/request posts them as a multipart form to
 * ServerConfig.baseUrl + path and hands the decoded data to the callback.
 */
public abstract class BaseRequest {

    public String getPath() {
        return getAction();
    }

    public String getAction() {
        return getApiPath();
    }

    public String getApiPath() {
        return null;
    }

    public Map<String, Object> getParams() throws Throwable {
        return buildParams();
    }

    public Map<String, Object> buildParams() throws Throwable {
        return null;
    }

    protected Map<String, Object> createBaseParams() {
        return new HashMap<String, Object>();
    }

    protected Map<String, Object> getDefaultParams() {
        return createBaseParams();
    }

    protected Map<String, Object> getBaseParams() {
        return createBaseParams();
    }

    protected Map<String, Object> commonParams() {
        return createBaseParams();
    }

    public String getUrl() {
        return ServerConfig.baseUrl + getPath();
    }

    public void send(String decryptKey, HttpCallBack callBack) throws Throwable {
        HttpMultipartPost.INSTANCE.post(getUrl(), decryptKey, getParams(), callBack);
    }

    public void request(String decryptKey, HttpCallBack callBack) throws Throwable {
        send(decryptKey, callBack);
    }
}
