/*
 * Wraps the reward-task and configuration endpoints of two remote services as static,
 * fire-and-forget calls. Each method builds a URL or POST parameter map from values in
 * ConfigCache, DeviceInfo and YmAdInitializer, and hands an HttpRequest to NetworkClient's
 * executeAsync. Replies arrive in an anonymous AdEventCallback whose onResponse parses the JSON
 * body, may write results back into ConfigCache, and reports to the caller's ResultCallback with a
 * handler, a result code and method-specific extras. ConfigCache is the only shared state:
 * loadConfig stores the entrance-scoped hascoin project id and the project_valid flag, which
 * checkVideoCanAward, queryCurTaskStatus, reportVideoAward and reportTaskCenterAward later read
 * back, each with a default when nothing was stored.
 */
package com.fenneLin.utils;

import android.text.TextUtils;

import com.fenneLin.ad.RewardTaskInfo;
import com.fenneLin.adconfig.AdConfig;
import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.net.AdEventCallback;
import com.fenneLin.net.HttpRequest;
import com.fenneLin.net.NetworkClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreTaskApi {
    /**
     * Receives each outcome. handler comes from the network layer, or is -1 when fetchImeiUser
     * answers without a request. code is usually the server's code field or -1, and data plus
     * extras differ per method as noted on each call. The boolean return value is ignored by every
     * caller in this class.
     */
    public interface ResultCallback {
        boolean onResult(int handler, int code, Object data, Object... extras);
    }

    /**
     * Asks whether a video reward is available for the current user, project and entrance. The
     * callback receives the server code (or -1), the canAward flag as data, then title, desc and
     * reward count as extras. Those extras stay null, null and "0" unless the code is 0 and
     * canAward is true.
     */
    public static void checkVideoCanAward(final ResultCallback call) {
        // projectId is the entrance-scoped hascoin value written by loadConfig, read with a
        // default of -1 when it has not been stored. Only the entrance is URL-encoded.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score_task/videoCanAward?").append("userId=" + ConfigCache.getUserInfo().getUserId()).append("&projectId=" + ConfigCache.getInt(AdConfig.appendEntrance("hascoin"), -1)).append("&entrance=" + URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")));
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                // These defaults reach the callback whenever the HTTP code is not 200, parsing
                // throws, or the server code is nonzero.
                int resultCode = -1;
                boolean canAward = false;
                String title = null;
                String desc = null;
                String rewardCount = "0";
                if (code == 200) {
                    try {
                        JSONObject jresp = new JSONObject(data.toString());
                        // getJSONObject throws when data is absent. Because the code field is read
                        // only after this line, a body with code 0 but no data object still
                        // reports -1.
                        JSONObject jdata = jresp.getJSONObject("data");
                        resultCode = jresp.optInt("code", -1);
                        if (resultCode == 0) {
                            canAward = jdata.optBoolean("canAward", false);
                            if (canAward) {
                                title = jdata.optString("title", "");
                                desc = jdata.optString("desc", "");
                                rewardCount = jdata.optString("rewardCountByThirdUnit", "0");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any throwable raised by the caller's callback is swallowed here, so it cannot
                // propagate back into the network layer.
                try {
                    if (call != null) {
                        call.onResult(handler, resultCode, canAward, title, desc, rewardCount);
                    }
                } catch (Throwable th) {
                }
            }
        });
        // Device info is attached to the request before it is queued; the reply is handled later
        // in onResponse above.
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Fetches the task list and converts the qualifying tasks, plus an optional big gift pack,
     * into RewardTaskInfo records stored through ConfigCache.setAdRecords. The callback only
     * signals completion, with code 0 and null data, whether or not anything was stored, so
     * callers read the records from ConfigCache.
     */
    public static void loadTaskList(final ResultCallback call) {
        final long now = System.currentTimeMillis();
        // doi is the number of whole days since app_install_time, truncated by integer division.
        // When no install time is stored, the default is now, which gives 0. Example: an install
        // 36 hours ago gives 129600000 / 86400000 = 1.
        final long days = (now - ConfigCache.getLong("app_install_time", now)) / 86400000;
        // product is the app id, doi is the day count computed above, and only the entrance is
        // URL-encoded.
        HttpRequest req = new HttpRequest(AdConfig.getBaseUrl() + "www.score-service.example/rpads/score_task/list?userId=" + ConfigCache.getUserInfo().getUserId() + "&product=" + YmAdInitializer.appId + "&doi=" + days + "&entrance=" + URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (code == 200) {
                    try {
                        JSONObject res = new JSONObject(data.toString());
                        if (res.optInt("code", -1) == 0) {
                            List<RewardTaskInfo> rewardTasks = new ArrayList();
                            JSONObject jsonData = res.optJSONObject("data");
                            // optJSONObject can return null. A reply without a data object then
                            // throws here, the catch below prints the error, and nothing is
                            // stored.
                            JSONArray tasks = jsonData.optJSONArray("tasks");
                            if (tasks != null && tasks.length() > 0) {
                                for (int i = 0; i < tasks.length(); i++) {
                                    JSONObject taskJson = tasks.getJSONObject(i);
                                    int type = taskJson.optInt("skipType", 0);
                                    // Only tasks whose skipType is 1 or 6 are kept. Any other
                                    // value is dropped, including a missing skipType, which reads
                                    // as 0.
                                    if (type == 1 || type == 6) {
                                        // JSON fields go into setters whose names differ from the
                                        // JSON keys. skipType goes to retryCount, id to interval,
                                        // adClickDeep (default 2) to delay, and adDuration
                                        // (default 30) to taskCount. rewardCountByThirdUnit goes
                                        // to title, taskCount to bannerType, name to remark and
                                        // linkUrl to extraData. Code that reads these records has
                                        // to use the same mapping.
                                        RewardTaskInfo task = new RewardTaskInfo();
                                        task.setRetryCount(type);
                                        task.setInterval(taskJson.optLong("id", 0l));
                                        task.setDelay(taskJson.optInt("adClickDeep", 2));
                                        task.setTaskCount(taskJson.optInt("adDuration", 30));
                                        task.setTitle(taskJson.optString("rewardCountByThirdUnit", "0"));
                                        task.setBannerType(taskJson.optInt("taskCount", 0));
                                        task.setTotalTaskCount(taskJson.optInt("totalTaskCount", 0));
                                        task.setRemark(taskJson.optString("name"));
                                        task.setDescription(taskJson.optString("description"));
                                        task.setExtraData(taskJson.optString("linkUrl"));
                                        // complete true becomes state 1; false or missing becomes
                                        // 0.
                                        task.setState(taskJson.optBoolean("complete") ? 1 : 0);
                                        // The Android-specific channel code takes priority; the
                                        // generic channelCode is used only when that one is empty
                                        // or absent.
                                        String channelCode = taskJson.optString("channelCode_android");
                                        if (StringUtils.isEmpty(channelCode)) {
                                            channelCode = taskJson.optString("channelCode");
                                        }
                                        task.setNote(channelCode);
                                        // An ordinary task defaults to a taskRate of 80%, while
                                        // the gift pack below defaults to 85%.
                                        task.setTaskRate(taskJson.optString("taskRate", "80%"));
                                        // Category 0 marks entries taken from the tasks array, and
                                        // category 1 marks the gift pack appended below.
                                        task.setCategory(0);
                                        // The raw task JSON is kept on the record alongside the
                                        // copied fields.
                                        task.setJsonData(taskJson);
                                        rewardTasks.add(task);
                                    }
                                }
                            }
                            // When no task passes the filter, the gift pack is not added and
                            // setAdRecords is not called, so ConfigCache is left as it was.
                            if (rewardTasks.size() > 0) {
                                JSONObject big_gift_pack = jsonData.optJSONObject("big_gift_pack");
                                if (big_gift_pack != null) {
                                    RewardTaskInfo task = new RewardTaskInfo();
                                    task.setState(big_gift_pack.optBoolean("complete") ? 1 : 0);
                                    // A completed gift pack is skipped. Only an incomplete one
                                    // (state 0) is filled in and appended after the ordinary
                                    // tasks, and it is not filtered by skipType.
                                    if (task.getState() == 0) {
                                        task.setRetryCount(big_gift_pack.optInt("skipType", 0));
                                        task.setInterval(big_gift_pack.optLong("id", 0l));
                                        task.setDelay(big_gift_pack.optInt("adClickDeep", 2));
                                        task.setTaskCount(big_gift_pack.optInt("adDuration", 30));
                                        task.setTitle(big_gift_pack.optString("rewardCountByThirdUnit", "0"));
                                        task.setBannerType(big_gift_pack.optInt("taskCount", 0));
                                        task.setTotalTaskCount(big_gift_pack.optInt("totalTaskCount", 0));
                                        task.setRemark(big_gift_pack.optString("name"));
                                        task.setDescription(big_gift_pack.optString("description"));
                                        task.setExtraData(big_gift_pack.optString("linkUrl"));
                                        String channelCode = big_gift_pack.optString("channelCode_android");
                                        if (StringUtils.isEmpty(channelCode)) {
                                            channelCode = big_gift_pack.optString("channelCode");
                                        }
                                        task.setNote(channelCode);
                                        task.setTaskRate(big_gift_pack.optString("taskRate", "85%"));
                                        task.setCategory(1);
                                        task.setJsonData(big_gift_pack);
                                        rewardTasks.add(task);
                                    }
                                }
                                // The list is handed to ConfigCache, with the gift pack last when
                                // it is present.
                                ConfigCache.setAdRecords(rewardTasks);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The callback always receives code 0 and null data here, so the code says nothing
                // about whether the reply parsed.
                if (call != null) {
                    try {
                        call.onResult(handler, 0, null);
                    } catch (Throwable th) {
                    }
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Downloads the product setup and writes its values into ConfigCache. With a null callback, a
     * repeat call within 5000 ms of the last request is skipped; passing a callback always sends
     * the request. After the reply is processed, the callback gets code 0 and null data whatever
     * the outcome.
     */
    public static void loadConfig(final ResultCallback call) {
        // Math.abs also lets a call through when the stored time lies more than 5 seconds in the
        // future, for example after the device clock moves back. The timestamp is written at the
        // end of this method when the request is queued, not when the reply arrives.
        if (call == null && Math.abs(System.currentTimeMillis() - ConfigCache.getLong(AdConfig.appendEntrance("config_setup"), 0)) < 5000) {
            return;
        }
        String city = "";
        int isFilter = 0;
        // If reading the cache fails, isFilter stays 0 and city stays empty.
        try {
            int i;
            long now = System.currentTimeMillis();
            long config_filter_time = ConfigCache.getLong("coin_task_filter_time", 0);
            // isFilter is 1 once at least coin_task_filter_interval days have passed since
            // coin_task_filter_time. With both defaults at 0 the test is now - 0 >= 0, so isFilter
            // is 1; with interval 7 and a time stored 3 days ago it is 0. The interval is widened
            // to long before multiplying, so a large day count cannot overflow int.
            if (now - config_filter_time >= ((long) ConfigCache.getInt("coin_task_filter_interval", 0)) * 86400000) {
                i = 1;
            } else {
                i = 0;
            }
            isFilter = i;
            config_filter_time = ConfigCache.getLong("local_city_time", 0);
            // The cached local city is sent only when local_city_time falls within the last day;
            // otherwise an empty city is sent.
            if (now - config_filter_time <= 86400000) {
                city = YmAdInitializer.localCity;
            }
        } catch (Throwable th) {
        }
        // isClient is fixed at 1, and the city and entrance are URL-encoded.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("api.reader-platform.example/product_h5_setup/config?").append("pid=").append(YmAdInitializer.appId).append("&isClient=1").append("&isFilter=").append(isFilter).append("&city=").append(URLEncoder.encode(city)).append("&entrance=").append(URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")));
        HttpRequest req = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_GET, new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                try {
                    if (code == 200) {
                        String projectValidKey;
                        boolean projectValid;
                        // These defaults cover every setting the reply does not supply. They are
                        // also what the finally block stores if parsing stops early.
                        int hasCoin = -1;
                        int realPay = 1;
                        String clientH5Domian = null;
                        String rewardUnit = "\u91d1\u5e01";
                        int taskFilterInterval = 7;
                        float secondJumpRate = 0.7f;
                        boolean taskOnDlgWithContinueRead = false;
                        int isTaskFilter = 1;
                        int adTaskFailHandle = 0;
                        int useMonitorControl = 0;
                        int titleBarTextColor = 0;
                        int titleBarBgColor = 0;
                        String signinUrl = AdConfig.getBaseUrl() + "sso.reader-platform.example";
                        // the settings are stored even when the response could not be parsed completely
                        try {
                            // If the body is not valid JSON this throws. The finally block still
                            // writes the defaults (hascoin -1, project_valid false, filter
                            // interval 7), and the outer catch then swallows the exception.
                            JSONObject config = new JSONObject(data.toString());
                            hasCoin = config.optInt("hascoin", -1);
                            clientH5Domian = config.optString("clientH5Domian");
                            // secondJumpRate is read as a double and narrowed to float, with 0.7
                            // when the key is absent.
                            secondJumpRate = (float) config.optDouble("secondJumpRate", 0.7d);
                            isTaskFilter = config.optInt("isTaskFilter", 1);
                            realPay = config.optInt("realPay", 1);
                            rewardUnit = config.optString("unitDesc", "\u91d1\u5e01");
                            signinUrl = config.optString("signinUrl", AdConfig.getBaseUrl() + "sso.reader-platform.example");
                            // onlineparam holds a nested JSON string rather than an object, so it
                            // is parsed separately. Its keys override the defaults only when that
                            // string is non-empty.
                            String optionParams = config.optString("onlineparam");
                            if (StringUtils.isNotEmpty(optionParams)) {
                                JSONObject jchg = new JSONObject(optionParams);
                                titleBarTextColor = jchg.optInt("titlebartextcolor", 0);
                                titleBarBgColor = jchg.optInt("titlebarbgcolor", 0);
                                taskOnDlgWithContinueRead = jchg.optBoolean("taskOnDlgWithContinueRead", false);
                                taskFilterInterval = jchg.optInt("taskFilterInterval", 7);
                                adTaskFailHandle = jchg.optInt("adTaskFailHandle", 0);
                                // useMonitorControl is normalised so that only the value 1 enables
                                // it; any other number stores false.
                                if (jchg.optInt("useMonitorControl", 0) == 1) {
                                    useMonitorControl = 1;
                                } else {
                                    useMonitorControl = 0;
                                }
                            }
                            // When the server sends a positive project id that differs from the
                            // stored one, the coin-tagged task_status_time and continue_read
                            // entries are removed. This comparison has to run before the finally
                            // block stores the new hascoin, otherwise the two values would always
                            // match.
                            if (hasCoin > 0) {
                                int configHasCoin = ConfigCache.getInt(AdConfig.appendEntrance("hascoin"), -1);
                                if (hasCoin != configHasCoin) {
                                    ConfigCache.removeConfig(AdConfig.appendCoinTag("task_status_time"), AdConfig.appendCoinTag("continue_read"));
                                }
                            }
                            // The raw body is cached only when every field above parsed without an
                            // exception.
                            ConfigCache.setConfigSetupJson(data.toString());
                        } finally {
                            // hascoin is always written, so a reply that lacks it resets the
                            // stored project id to -1.
                            ConfigCache.putInt(AdConfig.appendEntrance("hascoin"), hasCoin);
                            // An empty clientH5Domian leaves the previously stored putinurl in
                            // place.
                            if (StringUtils.isNotEmpty(clientH5Domian)) {
                                ConfigCache.putConfig(AdConfig.appendEntrance("putinurl"), clientH5Domian);
                            }
                            // A nonzero text color stores both colors. A zero or missing text
                            // color removes both keys, even if a background color was sent.
                            if (titleBarTextColor != 0) {
                                ConfigCache.putInt("config_titlebar_text_color", titleBarTextColor);
                                ConfigCache.putInt("config_titlebar_bg_color", titleBarBgColor);
                            } else {
                                ConfigCache.removeConfig("config_titlebar_text_color", "config_titlebar_bg_color");
                            }
                            ConfigCache.putBoolean(AdConfig.appendCoinTag("taskOnDlgWithContinueRead"), taskOnDlgWithContinueRead);
                            ConfigCache.putFloat(AdConfig.appendCoinTag("second_jump_rate"), secondJumpRate);
                            projectValidKey = AdConfig.appendCoinTag("project_valid");
                            // The project counts as valid only when hascoin is positive and
                            // realPay is 1. For example, hascoin 12 with realPay 0 stores false.
                            if (hasCoin > 0 && realPay == 1) {
                                projectValid = true;
                            } else {
                                projectValid = false;
                            }
                            ConfigCache.putBoolean(projectValidKey, projectValid);
                            ConfigCache.putBoolean("coin_task_filter", isTaskFilter == 1);
                            // Recording now as the filter time makes the next loadConfig send
                            // isFilter 0 until taskFilterInterval days have passed. With the
                            // default of 7, a call the next day sends 0.
                            ConfigCache.putLong("coin_task_filter_time", System.currentTimeMillis());
                            ConfigCache.putInt("coin_task_filter_interval", taskFilterInterval);
                            ConfigCache.putInt("ad_task_fail_handle", adTaskFailHandle);
                            ConfigCache.putConfig("reward_unit", rewardUnit);
                            ConfigCache.putConfig("signin_url", signinUrl);
                            ConfigCache.putBoolean("use_monitor_control", useMonitorControl == 1);
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    if (call != null) {
                        call.onResult(handler, 0, null);
                    }
                } catch (Throwable th) {
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
        // This stamp, taken when the request is queued, is what the 5000 ms throttle at the top
        // compares against.
        ConfigCache.putLong(AdConfig.appendEntrance("config_setup"), System.currentTimeMillis());
    }

    /**
     * Fetches the landing page URL for the current entrance and returns it as data with code 0,
     * making sure it carries a lor_entrance parameter. Any failure returns code -1 and null.
     */
    public static void getSdkLandingPage(final ResultCallback call) {
        String type = URLEncoder.encode(ConfigCache.getConfig("current_entrance", ""));
        // The entrance is URL-encoded once and reused both as the type parameter and as the
        // lor_entrance value appended below.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("api.reader-platform.example/product_h5_setup/sdk_landing_page?").append("pid=").append(YmAdInitializer.appId).append("&minVersion=").append("74").append("&type=").append(type);
        final ResultCallback resultCallback = call;
        final String str = type;
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (code == 200) {
                    try {
                        JSONObject jresp = new JSONObject((String) data);
                        if (jresp.optInt("code", -1) == 0) {
                            JSONObject jdata = jresp.optJSONObject("data");
                            if (jdata != null) {
                                String url = jdata.optString("landingUrl");
                                if (StringUtils.isNotEmpty(url)) {
                                    // A URL that already contains lor_entrance anywhere is
                                    // returned unchanged. Otherwise 63, the character code of '?',
                                    // picks the separator: with entrance "abc", "/p" becomes
                                    // "/p?lor_entrance=abc" while "/p?x=1" becomes
                                    // "/p?x=1&lor_entrance=abc".
                                    if (url.indexOf("lor_entrance") == -1) {
                                        if (url.indexOf(63) == -1) {
                                            url = url + "?lor_entrance=";
                                        } else {
                                            url = url + "&lor_entrance=";
                                        }
                                        url = url + str;
                                    }
                                    // With a null callback there is nothing to return, and the
                                    // code falls through to the failure branch, which also checks
                                    // for null.
                                    if (resultCallback != null) {
                                        resultCallback.onResult(handler, 0, url);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                try {
                    if (resultCallback != null) {
                        resultCallback.onResult(handler, -1, null);
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Makes sure a user id exists. If one is already stored, the callback gets 0 at once with
     * handler -1; if the IMEI is empty, it gets -1 at once and no request is made. Otherwise the
     * server is asked for the user tied to this device. Code 0 means the server answered with code
     * 0, even if no id was saved.
     */
    public static void fetchImeiUser(final ResultCallback call) {
        if (ConfigCache.getUserInfo().getUserId() > 0) {
            if (call != null) {
                try {
                    call.onResult(-1, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (StringUtils.isEmpty(DeviceInfo.getImei())) {
            if (call != null) {
                try {
                    call.onResult(-1, -1, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            StringBuilder sb = new StringBuilder().append(AdConfig.getBaseUrl()).append("api.reader-platform.example/user/get_imei_user");
            final ResultCallback resultCallback = call;
            HttpRequest req = new HttpRequest(-1, sb.toString(), HttpRequest.HttpMethod.METHOD_GET, new AdEventCallback() {
                @Override
                public void onAdStatus(int handler, int status, int code, Object arg) {
                }

                @Override
                public void onResponse(int handler, int code, Object data, Object arg) {
                    if (code == 200) {
                        try {
                            JSONObject res = new JSONObject((String) data);
                            if (res.optInt("code", -1) == 0) {
                                JSONObject jData = res.getJSONObject("data");
                                long imeiUserId = jData.optLong("imei_user_id");
                                // The stored id is checked again at reply time, so an id that was
                                // saved while the request was pending is not overwritten. A zero
                                // or missing imei_user_id is never saved.
                                if (ConfigCache.getUserInfo().getUserId() <= 0 && imeiUserId > 0) {
                                    ConfigCache.saveUserInfo(imeiUserId, null, null, null, null, false);
                                }
                                if (resultCallback != null) {
                                    try {
                                        resultCallback.onResult(handler, 0, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The return skips the failure call below, so a successful reply
                                // produces exactly one callback.
                                return;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (resultCallback != null) {
                        try {
                            resultCallback.onResult(handler, -1, null);
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            });
            req.addDeviceInfo(false);
            NetworkClient.getInstance().executeAsync(req);
        }
    }

    /**
     * Links the host app's user id to the current stored user id. The callback gets 0 only for
     * HTTP 200 with server code 0, and -1 for anything else.
     */
    public static void bindSdkUser(String thirdAppUserId, final ResultCallback call) {
        // imeiUserId is whatever user id is currently stored, which fetchImeiUser may have saved
        // from the device lookup.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("sso.reader-platform.example/authc/bind_sdk_user?").append("thirdAppUserId=").append(URLEncoder.encode(thirdAppUserId)).append("&imeiUserId=").append(ConfigCache.getUserInfo().getUserId());
        final ResultCallback resultCallback = call;
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                try {
                    if (code == 200) {
                        // A body that is not JSON and a nonzero server code both end up at the -1
                        // call below.
                        if (new JSONObject((String) data).optInt("code", -1) == 0) {
                            if (resultCallback != null) {
                                try {
                                    resultCallback.onResult(handler, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (resultCallback != null) {
                    try {
                        resultCallback.onResult(handler, -1, null);
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Reads the user's book-coin balance. On success the amount goes to the callback as an Integer
     * with code 0 and is also posted as a BookCoinEvent on the EventBus. On failure the callback
     * receives -1 with 0, and no event is posted.
     */
    public static void loadBookCoin(final ResultCallback call) {
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/book_coin/view?userId=").append(ConfigCache.getUserInfo().getUserId());
        final ResultCallback resultCallback = call;
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (code == 200) {
                    try {
                        JSONObject res = new JSONObject((String) data);
                        if (res.optInt("code", -1) == 0) {
                            // A missing data object makes this line throw and leads to the failure
                            // path; a missing amount reads as 0.
                            int amount = res.optJSONObject("data").optInt("amount");
                            if (resultCallback != null) {
                                resultCallback.onResult(handler, 0, Integer.valueOf(amount));
                            }
                            // The event is posted even when the callback is null, so listeners on
                            // the EventBus get the balance whether or not a caller is waiting for
                            // it.
                            EventBus.getInstance().post(new BookCoinEvent(amount));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (resultCallback != null) {
                        resultCallback.onResult(handler, -1, Integer.valueOf(0));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Asks for the current task status of this user, product and project. Success returns code 0
     * with state as data and continueRead (default 1) as the one extra. A missing data or
     * task_status object makes the call fail with -1 and null.
     */
    public static void queryCurTaskStatus(final ResultCallback call) {
        // proId is the entrance-scoped hascoin value from loadConfig, or -1 when it has not been
        // stored.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/book_coin/cur_task_status?").append("userId=").append("" + ConfigCache.getUserInfo().getUserId()).append("&productId=").append("" + YmAdInitializer.appId).append("&proId=").append(ConfigCache.getInt(AdConfig.appendEntrance("hascoin"), -1));
        final ResultCallback resultCallback = call;
        HttpRequest req = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_GET, new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (code == 200) {
                    try {
                        JSONObject res = new JSONObject((String) data);
                        if (res.optInt("code", -1) == 0) {
                            JSONObject task = res.optJSONObject("data").optJSONObject("task_status");
                            // Unlike the optInt calls around it, getInt throws when state is
                            // absent, so a status without a state counts as a failure rather than
                            // 0.
                            int state = task.getInt("state");
                            int continueRead = task.optInt("continueRead", 1);
                            if (resultCallback != null) {
                                resultCallback.onResult(handler, 0, Integer.valueOf(state), Integer.valueOf(continueRead));
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (resultCallback != null) {
                        resultCallback.onResult(handler, -1, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Posts an extra-ads award claim for a chapter. The callback gets the server code with msg as
     * data and third_msg as an extra. It gets -1 with null when the HTTP code is not 200, the body
     * is empty, or the reply has no data object. With a null callback the reply is not read at
     * all.
     */
    public static void reportExtraAdsAward(ResultCallback call, String bookId, int chapterId, int projectId, String adClickCounts, String adDurations, String bookName, int bookType, int bookChannel, String doTask) {
        final ResultCallback resultCallback = call;
        String ct = String.valueOf(System.currentTimeMillis());
        // cs is the MD5 of user id, app id, IMEI, salt and timestamp joined in that order, and the
        // same ct string is sent as st, so both must come from this one value. For example, user
        // 42, app "a1", IMEI "i", salt "s" and time 1000 hash the string "42a1is1000".
        String cs = com.fenneLin.net.Md5Util.md5(ConfigCache.getUserInfo().getUserId() + YmAdInitializer.appId + DeviceInfo.getImei() + AdUtils.getSalt() + ct);
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/extraAdsAward");
        HttpRequest req = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (resultCallback == null) {
                    return;
                }
                try {
                    if (code == 200 && StringUtils.isNotEmpty((String) data)) {
                        try {
                            JSONObject jresp = new JSONObject((String) data);
                            JSONObject jdata = jresp.getJSONObject("data");
                            // The code parameter is reused to hold the server's code from the body
                            // in place of the HTTP status.
                            code = jresp.optInt("code", -1);
                            String msg = jdata.optString("msg");
                            String third_msg = jdata.optString("third_msg");
                            jdata.optInt("score");
                            resultCallback.onResult(handler, Integer.valueOf(code), msg, third_msg);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    resultCallback.onResult(handler, -1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The optional counters and doTask are sent only when they are non-empty; numeric
        // arguments are converted to strings.
        Map<String, String> params = new HashMap();
        params.put("userId", new StringBuilder().append("").append(ConfigCache.getUserInfo().getUserId()).toString());
        params.put("productId", YmAdInitializer.appId);
        params.put("bookId", bookId);
        params.put("chapterId", String.valueOf(chapterId));
        params.put("cs", cs);
        params.put("st", ct);
        params.put("imei", DeviceInfo.getImei());
        params.put("projectId", String.valueOf(projectId));
        params.put("bookName", bookName);
        params.put("bookType", String.valueOf(bookType));
        params.put("bookChannel", String.valueOf(bookChannel));
        if (!TextUtils.isEmpty(adClickCounts)) {
            params.put("adClickCounts", adClickCounts);
        }
        if (!TextUtils.isEmpty(adDurations)) {
            params.put("adDurations", adDurations);
        }
        if (!TextUtils.isEmpty(doTask)) {
            params.put("doTask", doTask);
        }
        // If adding parameters or queuing fails, the error is printed and swallowed, and the
        // callback is never called.
        try {
            req.addParams(params);
            req.addDeviceInfo(false);
            NetworkClient.getInstance().executeAsync(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the main award claim and signs it the same way as reportExtraAdsAward. On success the
     * callback receives, in order: the server code, msg, preTask (null when empty), isRewardOpend
     * (default 1), score as a string, continueRead (default 1), the not_display_ad_source array
     * (null when absent), third_msg and the raw response body.
     */
    public static void reportAward(ResultCallback call, String bookId, int chapterId, int projectId, String adClickCounts, String adDurations, String bookName, int bookType, int bookChannel, String doTask, String adSource) {
        final ResultCallback resultCallback = call;
        String ct = String.valueOf(System.currentTimeMillis());
        String cs = com.fenneLin.net.Md5Util.md5(ConfigCache.getUserInfo().getUserId() + YmAdInitializer.appId + DeviceInfo.getImei() + AdUtils.getSalt() + ct);
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/award");
        HttpRequest req = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (resultCallback == null) {
                    return;
                }
                try {
                    if (code == 200 && StringUtils.isNotEmpty((String) data)) {
                        String response = (String) data;
                        try {
                            JSONObject jresp = new JSONObject(response);
                            JSONObject jdata = jresp.getJSONObject("data");
                            code = jresp.optInt("code", -1);
                            String msg = jdata.optString("msg");
                            String score = jdata.optString("score");
                            String preTask = jdata.optString("preTask");
                            if (TextUtils.isEmpty(preTask)) {
                                preTask = null;
                            }
                            try {
                                // When extra_reward_opportunity is present, its count, its tip and
                                // the current time are stored under coin-tagged keys. Any failure
                                // here is ignored, so it cannot block the main callback.
                                if (jdata.has("extra_reward_opportunity")) {
                                    JSONObject juo = jdata.optJSONObject("extra_reward_opportunity");
                                    if (juo != null) {
                                        ConfigCache.putInt(AdConfig.appendCoinTag("extra_reward_count"), juo.optInt("extra_reward_count"));
                                        ConfigCache.putConfig(AdConfig.appendCoinTag("extra_reward_tips"), juo.optString("tip"));
                                        ConfigCache.putLong(AdConfig.appendCoinTag("extra_reward_time"), System.currentTimeMillis());
                                    }
                                }
                            } catch (Exception e) {
                            }
                            int isRewardOpened = jdata.optInt("isRewardOpend", 1);
                            int continueRead = jdata.optInt("continueRead", 1);
                            JSONArray jnotDisplayAds = jdata.optJSONArray("not_display_ad_source");
                            String third_msg = jdata.optString("third_msg");
                            resultCallback.onResult(handler, Integer.valueOf(code), msg, preTask, Integer.valueOf(isRewardOpened), score, Integer.valueOf(continueRead), jnotDisplayAds, third_msg, response);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    // A data value that fails the String cast ends up here and returns without
                    // calling the callback.
                    e2.printStackTrace();
                    return;
                }
                try {
                    // Reached for a non-200 status, an empty body, or a body that failed to parse.
                    resultCallback.onResult(handler, -1, null);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        });
        Map<String, String> params = new HashMap();
        params.put("userId", new StringBuilder().append("").append(ConfigCache.getUserInfo().getUserId()).toString());
        params.put("productId", YmAdInitializer.appId);
        params.put("bookId", bookId);
        params.put("chapterId", String.valueOf(chapterId));
        params.put("cs", cs);
        params.put("st", ct);
        params.put("imei", DeviceInfo.getImei());
        params.put("projectId", String.valueOf(projectId));
        params.put("bookName", bookName);
        params.put("bookType", String.valueOf(bookType));
        params.put("bookChannel", String.valueOf(bookChannel));
        // Of the POST reports in this class, only this one sends the current entrance.
        params.put("entrance", ConfigCache.getConfig("current_entrance", ""));
        if (!TextUtils.isEmpty(adClickCounts)) {
            params.put("adClickCounts", adClickCounts);
        }
        if (!TextUtils.isEmpty(adDurations)) {
            params.put("adDurations", adDurations);
        }
        if (!TextUtils.isEmpty(doTask)) {
            params.put("doTask", doTask);
        }
        // adSource, like the counters and doTask, is sent only when it is non-empty.
        if (!TextUtils.isEmpty(adSource)) {
            params.put("adSource", adSource);
        }
        try {
            req.addParams(params);
            req.addDeviceInfo(false);
            NetworkClient.getInstance().executeAsync(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims a video reward with a GET request. It is signed like the POST reports, but every
     * value goes in the query string. The callback gets the server code (or -1) and msg, which is
     * set only when that code is 0.
     */
    public static void reportVideoAward(final ResultCallback call) {
        String ct = String.valueOf(System.currentTimeMillis());
        String cs = com.fenneLin.net.Md5Util.md5(ConfigCache.getUserInfo().getUserId() + YmAdInitializer.appId + DeviceInfo.getImei() + AdUtils.getSalt() + ct);
        // projectId is the entrance-scoped hascoin from loadConfig, defaulting to -1; only the
        // entrance is URL-encoded.
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/videoAward?").append("userId=" + ConfigCache.getUserInfo().getUserId()).append("&cs=" + cs).append("&st=" + ct).append("&imei=" + DeviceInfo.getImei()).append("&productId=" + YmAdInitializer.appId).append("&projectId=" + ConfigCache.getInt(AdConfig.appendEntrance("hascoin"), -1)).append("&entrance=" + URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")));
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                int resultCode = -1;
                String msg = null;
                if (code == 200) {
                    try {
                        JSONObject jresp = new JSONObject(data.toString());
                        resultCode = jresp.optInt("code", -1);
                        if (resultCode == 0) {
                            msg = jresp.getJSONObject("data").optString("msg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (call != null) {
                        call.onResult(handler, resultCode, msg);
                    }
                } catch (Throwable th) {
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Reports a failed pass-award attempt with no callback, and the request is queued without
     * addDeviceInfo. adClickCounts and adDurations go into the URL as given; only the entrance is
     * URL-encoded.
     */
    public static void reportPassAwardFailed(int projectId, String adClickCounts, String adDurations, int errorType) {
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/passAwardFailed?").append("userId=" + ConfigCache.getUserInfo().getUserId()).append("&productId=" + YmAdInitializer.appId).append("&projectId=" + projectId).append("&adClickCounts=" + adClickCounts).append("&adDurations=" + adDurations).append("&errorType=" + errorType).append("&entrance=" + URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")));
        NetworkClient.getInstance().executeAsync(new HttpRequest(url.toString(), null));
    }

    /**
     * Claims a task-center reward for taskId. The callback receives the server code, a message and
     * the raw body. Any non-200 reply or parse failure yields -1000 with a fixed message string.
     */
    public static void reportTaskCenterAward(final ResultCallback call, long taskId, int rewardType) {
        String ct = String.valueOf(System.currentTimeMillis());
        // Unlike the other signatures, taskId is appended after the timestamp before hashing. For
        // user 42, app "a1", IMEI "i", salt "s", time 1000 and task 7, the hashed string is
        // "42a1is10007".
        String cs = com.fenneLin.net.Md5Util.md5(ConfigCache.getUserInfo().getUserId() + YmAdInitializer.appId + DeviceInfo.getImei() + AdUtils.getSalt() + ct + taskId);
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/taskCenterAward?").append("userId=" + ConfigCache.getUserInfo().getUserId()).append("&taskId=" + taskId).append("&cs=" + cs).append("&st=" + ct).append("&imei=" + DeviceInfo.getImei()).append("&productId=" + YmAdInitializer.appId).append("&rewardType=" + rewardType).append("&entrance=" + URLEncoder.encode(ConfigCache.getConfig("current_entrance", "")));
        HttpRequest req = new HttpRequest(url.toString(), new AdEventCallback() {
            @Override
            public void onAdStatus(int handler, int status, int code, Object arg) {
            }

            @Override
            public void onResponse(int handler, int code, Object data, Object arg) {
                if (code == 200) {
                    try {
                        JSONObject jresp = new JSONObject(data.toString());
                        // The code parameter is overwritten with the server's code before it is
                        // passed to the callback.
                        code = jresp.optInt("code", -1);
                        JSONObject jData = jresp.getJSONObject("data");
                        String msg = jData.optString("msg");
                        // project_valid is the flag loadConfig derives from hascoin and realPay.
                        // It defaults to false when it has never been stored, in which case
                        // third_msg replaces msg.
                        if (!ConfigCache.getBoolean(AdConfig.appendCoinTag("project_valid"), false)) {
                            msg = jData.optString("third_msg");
                        }
                        if (call != null) {
                            call.onResult(handler, code, msg, data.toString());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (call != null) {
                        call.onResult(handler, -1000, "请检查网络配置");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        req.addDeviceInfo(false);
        NetworkClient.getInstance().executeAsync(req);
    }

    /**
     * Posts that reading of a chapter has begun. There is no callback, so the reply is not
     * examined, and a failure while adding parameters or queuing is only printed.
     */
    public static void reportBeginRead(String bookId, int chapterId) {
        StringBuilder url = new StringBuilder().append(AdConfig.getBaseUrl()).append("www.score-service.example/rpads/score/beginRead");
        // The handler is -1 and the callback is null, so nothing observes the response.
        HttpRequest req = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, null);
        Map<String, String> params = new HashMap();
        params.put("userId", new StringBuilder().append("").append(ConfigCache.getUserInfo().getUserId()).toString());
        params.put("productId", new StringBuilder().append("").append(YmAdInitializer.appId).toString());
        params.put("bookId", bookId);
        params.put("chapterId", new StringBuilder().append("").append(chapterId).toString());
        try {
            req.addParams(params);
            req.addDeviceInfo(false);
            NetworkClient.getInstance().executeAsync(req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
