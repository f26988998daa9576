/*
 * Adds a tag, an int timing type and a long duration to the custom event fields.
 */
package com.synolia.stat.bean;

import com.yw.core.json.JsonField;

public class CustomEventDetailsBean extends CustomEventBean{

    //event事件
    @JsonField(name = "eventTag")
    public String eventTag;

    @JsonField(name = "timeType")
    public int timeType;

    @JsonField(name = "duration")
    public long duration;
}
