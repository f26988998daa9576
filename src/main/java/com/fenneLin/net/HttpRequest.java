/*
 * Holds everything needed for one outgoing HTTP call: a normalized URL, the method, a callback, a
 * mutable header map, optional extra parameters, body text, and an attribute table for the body
 * object and the response status code. Every constructor chains into the four-argument one, which
 * fixes the scheme, escapes spaces, creates the attribute table and installs the default Accept
 * headers. addDeviceInfo is then called separately to layer device and user headers on top, either
 * as many plain headers or as one encrypted value. The header map is exposed live through
 * getHeaders, putHeader and removeHeader, so the last put for a key wins.
 */
package com.fenneLin.net;

import android.location.Location;
import android.os.Build;
import android.text.format.Time;

import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.BatteryUtils;
import com.fenneLin.utils.DeviceInfo;
import com.fenneLin.utils.DeviceIdCache;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.utils.AdUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * One request object with its headers, parameters and result attributes; callers read and write it
 * through plain getters and setters.
 */
public class HttpRequest
{
    /**
     * Stays -1 when the two-argument constructor is used, because that constructor passes -1
     * explicitly.
     */
    private int requestId = -1;
    private String url;
    private AdEventCallback callback;
    private String name;
    /**
     * Null until addParams is first called, so getExtraParams can return null for a request that
     * never had parameters added.
     */
    private Map<String, String> extraParams;
    /**
     * Created by the field initializer, which runs before the constructor body, so the map exists
     * when the constructor calls initDefaultHeaders.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private HttpMethod method;
    private String bodyText;
    /**
     * Keyed by "body_obj" and "status_code". As a Hashtable it throws NullPointerException on a
     * null value, so setBodyObj(null) fails rather than clearing the entry.
     */
    private Hashtable<String, Object> attributes;
    private boolean cancelled = false;
    private int retryCount = 0;
    /**
     * Defaults to -1 and is stored as given by setPriority, with no range check.
     */
    private int priority = -1;
    /**
     * Among the constructors, only the five-argument one assigns this; otherwise it stays null
     * unless a caller sets the public field directly.
     */
    public Object tag = null;
    
    /**
     * The three- and two-argument constructors default to METHOD_GET.
     */
    public static enum HttpMethod
    {
        METHOD_GET(0),
        METHOD_POST(1);

        HttpMethod(final int value) {
        }
    }
    
    public HttpRequest(final int id, String url, final HttpMethod method, final AdEventCallback callback) {
        super();
        String abUrl = url;
        if (!abUrl.startsWith("http://") && !abUrl.startsWith("https://"))
            abUrl = "http://" + url;
        this.requestId = id;
        this.method = method;
        this.callback = callback;
        // replaceAll treats " " as a regex that matches only the space character, so other
        // characters that are unsafe in URLs are left as they are.
        this.url = abUrl.replaceAll(" ", "%20");
        this.attributes = new Hashtable<String, Object>();
        // This protected method runs from the constructor, so an override in a subclass executes
        // before that subclass's own fields are initialized.
        this.initDefaultHeaders();
    }
    
    /**
     * Same as the four-argument constructor, plus a caller-supplied tag object.
     */
    public HttpRequest(final int id, final String url, final HttpMethod method, final AdEventCallback callback, final Object tag) {
        this(id, url, method, callback);
        this.tag = tag;
    }
    
    /**
     * GET request with a caller-chosen id.
     */
    public HttpRequest(final int requestId, final String url, final AdEventCallback callback) {
        this(requestId, url, HttpMethod.METHOD_GET, callback);
    }
    
    /**
     * GET request with requestId -1.
     */
    public HttpRequest(final String url, final AdEventCallback callback) {
        this(-1, url, HttpMethod.METHOD_GET, callback);
    }
    
    public void setPriority(final int priority) {
        this.priority = priority;
    }
    
    /**
     * Returns null when no body object was stored.
     */
    public Object getBodyObj() {
        Object obj = null;
        if (this.attributes != null && this.attributes.containsKey("body_obj")) {
            obj = this.attributes.get("body_obj");
        }
        return obj;
    }
    
    /**
     * Merges into the existing map, so a key passed again replaces its earlier value. A null map
     * makes putAll throw NullPointerException.
     */
    public void addParams(final Map<String, String> params) {
        if (this.extraParams == null) {
            this.extraParams = new HashMap<String, String>();
        }
        this.extraParams.putAll(params);
    }
    
    public HttpMethod getMethod() {
        return this.method;
    }
    
    // With header encryption enabled the device info goes into one encrypted "info-di" header;
    // otherwise, or if building it fails, each value is sent as a plain header.
    public void addDeviceInfo(final boolean isAdNet) {
        // In the plain branch each value becomes its own header. info-mac is added, and info-lon
        // and info-lat when a location is cached, only when isAdNet is true. The OAID, uid, city,
        // third-party SDK versions and both tbs values are added only when non-empty.
        if (!com.fenneLin.adconfig.AdConfig.isHeaderEncrypt())
        {
            this.headers.put("info-supgdt", "1");
            this.headers.put("info-source", "sdk");
            this.headers.put("info-adver", "74");
            this.headers.put("info-readerver", "3.0");
            this.headers.put("info-releasetime", YmAdInitializer.releaseTime);
            this.headers.put("info-imei", DeviceInfo.getImei());
            this.headers.put("info-channel", YmAdInitializer.defaultSdkTag);
            if (isAdNet) {
                this.headers.put("info-mac", DeviceInfo.getMac());
            }
            this.headers.put("info-imsi", DeviceInfo.getImsi());
            this.headers.put("info-androiid", DeviceInfo.getAndroidId());
            this.headers.put("info-version", String.valueOf(YmAdInitializer.versionCode));
            this.headers.put("info-versionName", YmAdInitializer.versionName);
            this.headers.put("info-subversion", String.valueOf(YmAdInitializer.sdkLaunchCount));
            // Build values are URL-encoded because they can contain spaces or non-ASCII characters
            // that header values cannot carry directly.
            this.headers.put("info-model", URLEncoder.encode(Build.MODEL));
            this.headers.put("info-os", URLEncoder.encode(Build.VERSION.RELEASE));
            this.headers.put("info-sdkint", String.valueOf(Build.VERSION.SDK_INT));
            this.headers.put("info-manufacturer", URLEncoder.encode(Build.MANUFACTURER));
            this.headers.put("info-brand", URLEncoder.encode(Build.BRAND));
            this.headers.put("info-vendor", URLEncoder.encode(Build.PRODUCT));
            this.headers.put("info-device", URLEncoder.encode(Build.DEVICE));
            this.headers.put("info-board", URLEncoder.encode(Build.BOARD));
            this.headers.put("info-hardware", URLEncoder.encode(Build.HARDWARE));
            this.headers.put("info-totalRam", String.valueOf(DeviceInfo.getTotalRam()));
            this.headers.put("info-totalRom", String.valueOf(DeviceInfo.getTotalRom()));
            this.headers.put("info-display", Build.DISPLAY);
            this.headers.put("info-platform", "android");
            this.headers.put("info-dt", "phone");
            if (StringUtils.isNotEmpty(DeviceInfo.getOaid()))
                this.headers.put("info-oaid", URLEncoder.encode(DeviceInfo.getOaid()));
            // The timestamp is the current time in milliseconds as a string. info-vcode is the MD5
            // of that string with versionCode appended as text. For example, timestamp "1000" with
            // versionCode 5 hashes "10005", so the two headers must be sent together to match.
            final Time t = new Time();
            t.setToNow();
            final String timeStamp = String.valueOf(t.toMillis(true));
            this.headers.put("info-time", timeStamp);
            final String vcode = Md5Util.md5(timeStamp + YmAdInitializer.versionCode);
            this.headers.put("info-vcode", vcode);
            this.headers.put("info-userid", String.valueOf(ConfigCache.getUserInfo().getUserId()));
            this.headers.put("info-login", ConfigCache.getUserInfo().isLoggedIn() ? "1" : "0");
            if (StringUtils.isNotEmpty(ConfigCache.getUserInfo().getImei())) {
                this.headers.put("info-uid", ConfigCache.getUserInfo().getImei());
            }
            this.headers.put("x-auth-token", ConfigCache.getUserInfo().getToken());
            this.headers.put("info-product", YmAdInitializer.appId);
            this.headers.put("info-adproduct", YmAdInitializer.appId);
            this.headers.put("info-sv", String.valueOf(7603));
            this.headers.put("info-network", String.valueOf(AdUtils.getNetworkType()));
            // getScreenSize is called once for x and again for y.
            this.headers.put("screen-width", String.valueOf(DeviceInfo.getScreenSize().x));
            this.headers.put("screen-height", String.valueOf(DeviceInfo.getScreenSize().y));
            // The value is formatted to one decimal, so 6.53 becomes "6.5". String.format uses the
            // default locale, so some locales produce a comma instead of a point.
            this.headers.put("screen-inches", String.format("%.1f", DeviceInfo.getScreenInches()));
            this.headers.put("info-pkg", YmAdInitializer.packageName);
            if (isAdNet) {
                final Location location = DeviceIdCache.getLocation();
                if (location != null) {
                    // Coordinates are rounded to two decimals, so a longitude of 116.4074 is sent
                    // as "116.41".
                    this.headers.put("info-lon", String.format("%.2f", location.getLongitude()));
                    this.headers.put("info-lat", String.format("%.2f", location.getLatitude()));
                }
            }
            if (StringUtils.isNotEmpty(YmAdInitializer.localCity)) {
                this.headers.put("info-city", URLEncoder.encode(YmAdInitializer.localCity));
            }
            if (StringUtils.isNotEmpty(YmAdInitializer.sdkVersionsJson)) {
                this.headers.put("info-thirdsdk", URLEncoder.encode(YmAdInitializer.sdkVersionsJson));
            }
            this.headers.put("info-battery", URLEncoder.encode(BatteryUtils.getBattery()));
            if (StringUtils.isNotEmpty(YmAdInitializer.tbsSdkVersion)) {
                this.headers.put("info-tsv", YmAdInitializer.tbsSdkVersion);
            }
            if (StringUtils.isNotEmpty(YmAdInitializer.tbsVersion)) {
                this.headers.put("info-tv", YmAdInitializer.tbsVersion);
            }
        }
        else {
            // The encrypted branch builds a JSON object with the same keys and conditions as the
            // plain branch. It serializes the object, passes it to AdUtils.encrypt, URL-encodes
            // the result and sends it as the single header "info-di".
            try {
                final JSONObject obj = new JSONObject();
                obj.put("info-supgdt", "1");
                obj.put("info-source", "sdk");
                obj.put("info-adver", "74");
                obj.put("info-readerver", "3.0");
                obj.put("info-releasetime", YmAdInitializer.releaseTime);
                obj.put("info-imei", DeviceInfo.getImei());
                obj.put("info-channel", YmAdInitializer.defaultSdkTag);
                if (isAdNet) {
                    obj.put("info-mac", DeviceInfo.getMac());
                }
                obj.put("info-imsi", DeviceInfo.getImsi());
                obj.put("info-androiid", DeviceInfo.getAndroidId());
                obj.put("info-version", String.valueOf(YmAdInitializer.versionCode));
                obj.put("info-versionName", YmAdInitializer.versionName);
                obj.put("info-subversion", String.valueOf(YmAdInitializer.sdkLaunchCount));
                obj.put("info-model", URLEncoder.encode(Build.MODEL));
                obj.put("info-os", URLEncoder.encode(Build.VERSION.RELEASE));
                obj.put("info-sdkint", String.valueOf(Build.VERSION.SDK_INT));
                obj.put("info-manufacturer", URLEncoder.encode(Build.MANUFACTURER));
                obj.put("info-brand", URLEncoder.encode(Build.BRAND));
                obj.put("info-vendor", URLEncoder.encode(Build.PRODUCT));
                obj.put("info-device", URLEncoder.encode(Build.DEVICE));
                obj.put("info-board", URLEncoder.encode(Build.BOARD));
                obj.put("info-hardware", URLEncoder.encode(Build.HARDWARE));
                obj.put("info-totalRam", String.valueOf(DeviceInfo.getTotalRam()));
                obj.put("info-totalRom", String.valueOf(DeviceInfo.getTotalRom()));
                obj.put("info-display", Build.DISPLAY);
                obj.put("info-platform", "android");
                obj.put("info-dt", "phone");
                if (StringUtils.isNotEmpty(DeviceInfo.getOaid()))
                    obj.put("info-oaid", URLEncoder.encode(DeviceInfo.getOaid()));
                final Time t2 = new Time();
                t2.setToNow();
                final String timeStamp2 = String.valueOf(t2.toMillis(true));
                obj.put("info-time", timeStamp2);
                final String vcode = Md5Util.md5(timeStamp2 + YmAdInitializer.versionCode);
                obj.put("info-vcode", vcode);
                obj.put("info-userid", String.valueOf(ConfigCache.getUserInfo().getUserId()));
                obj.put("info-login", ConfigCache.getUserInfo().isLoggedIn() ? "1" : "0");
                if (StringUtils.isNotEmpty(ConfigCache.getUserInfo().getImei())) {
                    obj.put("info-uid", ConfigCache.getUserInfo().getImei());
                }
                obj.put("x-auth-token", ConfigCache.getUserInfo().getToken());
                obj.put("info-product", YmAdInitializer.appId);
                obj.put("info-adproduct", YmAdInitializer.appId);
                obj.put("info-sv", String.valueOf(7603));
                obj.put("info-network", String.valueOf(AdUtils.getNetworkType()));
                obj.put("screen-width", String.valueOf(DeviceInfo.getScreenSize().x));
                obj.put("screen-height", String.valueOf(DeviceInfo.getScreenSize().y));
                obj.put("screen-inches", String.format("%.1f", DeviceInfo.getScreenInches()));
                obj.put("info-pkg", YmAdInitializer.packageName);
                if (isAdNet) {
                    final Location location2 = DeviceIdCache.getLocation();
                    if (location2 != null) {
                        obj.put("info-lon", String.format("%.2f", location2.getLongitude()));
                        obj.put("info-lat", String.format("%.2f", location2.getLatitude()));
                    }
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.localCity)) {
                    obj.put("info-city", URLEncoder.encode(YmAdInitializer.localCity));
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.sdkVersionsJson)) {
                    obj.put("info-thirdsdk", URLEncoder.encode(YmAdInitializer.sdkVersionsJson));
                }
                obj.put("info-battery", URLEncoder.encode(BatteryUtils.getBattery()));
                if (StringUtils.isNotEmpty(YmAdInitializer.tbsSdkVersion)) {
                    obj.put("info-tsv", YmAdInitializer.tbsSdkVersion);
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.tbsVersion)) {
                    obj.put("info-tv", YmAdInitializer.tbsVersion);
                }
                // This is the only write to headers inside the try. Any failure while building or
                // encrypting the JSON therefore leaves the header map untouched, and the catch
                // block adds the plain headers without leftover partial state.
                this.headers.put("info-di", URLEncoder.encode(AdUtils.encrypt(obj.toString())));
            }
            catch (Throwable e) {
                e.printStackTrace();
                this.headers.put("info-supgdt", "1");
                this.headers.put("info-source", "sdk");
                this.headers.put("info-adver", "74");
                this.headers.put("info-readerver", "3.0");
                this.headers.put("info-releasetime", YmAdInitializer.releaseTime);
                this.headers.put("info-imei", DeviceInfo.getImei());
                this.headers.put("info-channel", YmAdInitializer.defaultSdkTag);
                if (isAdNet) {
                    this.headers.put("info-mac", DeviceInfo.getMac());
                }
                this.headers.put("info-imsi", DeviceInfo.getImsi());
                this.headers.put("info-androiid", DeviceInfo.getAndroidId());
                this.headers.put("info-version", String.valueOf(YmAdInitializer.versionCode));
                this.headers.put("info-versionName", YmAdInitializer.versionName);
                this.headers.put("info-subversion", String.valueOf(YmAdInitializer.sdkLaunchCount));
                this.headers.put("info-model", URLEncoder.encode(Build.MODEL));
                this.headers.put("info-os", URLEncoder.encode(Build.VERSION.RELEASE));
                this.headers.put("info-sdkint", String.valueOf(Build.VERSION.SDK_INT));
                this.headers.put("info-manufacturer", URLEncoder.encode(Build.MANUFACTURER));
                this.headers.put("info-brand", URLEncoder.encode(Build.BRAND));
                this.headers.put("info-vendor", URLEncoder.encode(Build.PRODUCT));
                this.headers.put("info-device", URLEncoder.encode(Build.DEVICE));
                this.headers.put("info-board", URLEncoder.encode(Build.BOARD));
                this.headers.put("info-hardware", URLEncoder.encode(Build.HARDWARE));
                this.headers.put("info-totalRam", String.valueOf(DeviceInfo.getTotalRam()));
                this.headers.put("info-totalRom", String.valueOf(DeviceInfo.getTotalRom()));
                this.headers.put("info-display", Build.DISPLAY);
                this.headers.put("info-platform", "android");
                this.headers.put("info-dt", "phone");
                if (StringUtils.isNotEmpty(DeviceInfo.getOaid()))
                    this.headers.put("info-oaid", URLEncoder.encode(DeviceInfo.getOaid()));
                // The fallback takes a fresh timestamp and recomputes info-vcode from it, so the
                // pair stays consistent even though the time has moved on since the try block.
                final Time t3 = new Time();
                t3.setToNow();
                final String timeStamp3 = String.valueOf(t3.toMillis(true));
                this.headers.put("info-time", timeStamp3);
                final String vcode2 = Md5Util.md5(timeStamp3 + YmAdInitializer.versionCode);
                this.headers.put("info-vcode", vcode2);
                this.headers.put("info-userid", String.valueOf(ConfigCache.getUserInfo().getUserId()));
                this.headers.put("info-login", ConfigCache.getUserInfo().isLoggedIn() ? "1" : "0");
                if (StringUtils.isNotEmpty(ConfigCache.getUserInfo().getImei())) {
                    this.headers.put("info-uid", ConfigCache.getUserInfo().getImei());
                }
                this.headers.put("x-auth-token", ConfigCache.getUserInfo().getToken());
                this.headers.put("info-product", YmAdInitializer.appId);
                this.headers.put("info-adproduct", YmAdInitializer.appId);
                this.headers.put("info-sv", String.valueOf(7603));
                this.headers.put("info-network", String.valueOf(AdUtils.getNetworkType()));
                this.headers.put("screen-width", String.valueOf(DeviceInfo.getScreenSize().x));
                this.headers.put("screen-height", String.valueOf(DeviceInfo.getScreenSize().y));
                this.headers.put("screen-inches", String.format("%.1f", DeviceInfo.getScreenInches()));
                this.headers.put("info-pkg", YmAdInitializer.packageName);
                if (isAdNet) {
                    final Location location3 = DeviceIdCache.getLocation();
                    if (location3 != null) {
                        this.headers.put("info-lon", String.format("%.2f", location3.getLongitude()));
                        this.headers.put("info-lat", String.format("%.2f", location3.getLatitude()));
                    }
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.localCity)) {
                    this.headers.put("info-city", URLEncoder.encode(YmAdInitializer.localCity));
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.sdkVersionsJson)) {
                    this.headers.put("info-thirdsdk", URLEncoder.encode(YmAdInitializer.sdkVersionsJson));
                }
                this.headers.put("info-battery", URLEncoder.encode(BatteryUtils.getBattery()));
                if (StringUtils.isNotEmpty(YmAdInitializer.tbsSdkVersion)) {
                    this.headers.put("info-tsv", YmAdInitializer.tbsSdkVersion);
                }
                if (StringUtils.isNotEmpty(YmAdInitializer.tbsVersion)) {
                    this.headers.put("info-tv", YmAdInitializer.tbsVersion);
                }
            }
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public void removeHeader(final String key) {
        this.headers.remove(key);
    }
    
    /**
     * Returns -1 when setStatusCode was never called. Otherwise the stored Integer is unboxed.
     */
    public int getStatusCode() {
        int statusCode = -1;
        if (this.attributes != null && this.attributes.containsKey("status_code")) {
            statusCode = (Integer) this.attributes.get("status_code");
        }
        return statusCode;
    }
    
    /**
     * Returns the live map or null, not a copy, so callers that change it change this request.
     */
    public Map<String, String> getExtraParams() {
        return this.extraParams;
    }
    
    /**
     * Returns the live header map. Changes made through it affect what this request carries,
     * including the default Accept headers.
     */
    public Map<String, String> getHeaders() {
        return this.headers;
    }
    
    /**
     * Replaces any existing value for the key, including the defaults from initDefaultHeaders and
     * values written by addDeviceInfo.
     */
    public void putHeader(final String key, final String value) {
        this.headers.put(key, value);
    }
    
    public int getPriority() {
        return this.priority;
    }
    
    public String getBodyText() {
        return this.bodyText;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    /**
     * Stored as given. GET requests carry it too if it is set, and any decision about sending it
     * is left to whoever executes the request.
     */
    public void setBodyText(final String bodyText) {
        this.bodyText = bodyText;
    }
    
    public int getRetryCount() {
        return this.retryCount;
    }
    
    /**
     * No bound is applied here; any limit on retries has to be enforced by the code that reads
     * getRetryCount.
     */
    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }
    
    /**
     * Every constructor chains to the one that creates attributes, so this guard passes for any
     * constructed request. A null obj is rejected by Hashtable with NullPointerException.
     */
    public void setBodyObj(final Object obj) {
        if (this.attributes != null) {
            this.attributes.put("body_obj", obj);
        }
    }
    
    public boolean isCancelled() {
        return this.cancelled;
    }
    
    /**
     * The int is autoboxed to Integer, which is the type getStatusCode casts back to.
     */
    public void setStatusCode(final int statusCode) {
        if (this.attributes != null) {
            this.attributes.put("status_code", statusCode);
        }
    }
    
    public AdEventCallback getCallback() {
        return this.callback;
    }
    
    /**
     * These four Accept headers are set before anything else, so putHeader or removeHeader can
     * override or drop them afterwards. addDeviceInfo uses different keys and leaves them in
     * place.
     */
    protected void initDefaultHeaders() {
        this.headers.put("Accept-Encoding", "gzip, deflate");
        this.headers.put("Accept-Language", "en-us,zh-cn,zh-tw,en-gb,en;q=0.7,*;q=0.3");
        this.headers.put("Accept-Charset", "big5,gb2312,gbk,utf-8,ISO-8859-1;q=0.7,*;q=0.7");
        this.headers.put("Accept", "text/html,application/xml;q=0.9,application/xhtml+xml,text/xml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
    }
    
    /**
     * Returns the id passed to the constructor, or -1 for the two-argument constructor.
     */
    public int getRequestId() {
        return this.requestId;
    }
}
