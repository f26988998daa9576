package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Answer of POST /v1/user/login.
 */
public class LoginResult {
    private String token;
    private boolean newUser;
    private String trackId;
    private String resourceName;
    private String resourceLogo;
    private int checkPackage;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceLogo() {
        return resourceLogo;
    }

    public int getCheckPackage() {
        return checkPackage;
    }
}
