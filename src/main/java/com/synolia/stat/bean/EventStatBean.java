/*
 * Basic event bean with key, parameters and time, all held as strings.
 */
package com.synolia.stat.bean;

import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

/**
 * event事件bean
 */
public class EventStatBean extends JsonBean {

    //event事件
    @JsonField(name = "eventKey")
    public String eventKey;

    //event参数
    @JsonField(name = "eventParam")
    public String eventParam;

    /**
     * The time is a String here, unlike the long timeStamp in CustomEventBean.
     */
    @JsonField(name = "eventTime")
    public String eventTime;
}
