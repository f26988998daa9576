/*
 * Custom analytics event: a key, a long timestamp and a list of string key/value parameters, all
 * mapped to JSON.
 */
package com.synolia.stat.bean;

import com.yw.core.json.JList;
import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

/**
 * 自定义事件bean
 */
public class CustomEventBean extends JsonBean {

    /**
     * Both parts are strings, so numeric parameter values must be turned into text.
     */
    public static class CustomEventParam extends JsonBean{

        @JsonField(name = "paramKey")
        public String paramKey;

        @JsonField(name = "paramValue")
        public String paramValue;
    }

    //event事件
    @JsonField(name = "eventKey")
    public String eventKey;

    @JsonField(name = "timeStamp")
    public long timeStamp;

    /**
     * The Java name is plural but the JSON key is eventParam, singular.
     */
    @JsonField(name = "eventParam")
    public JList<CustomEventParam> eventParams;




}
