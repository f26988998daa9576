package com.meltara.speech.voicereadsdk.bean.resp;

/** One permission of the advertised app, as the permission page lists it: its name and what it is for. */
public class AppPermission {
    public String name;
    public String desc;
}
