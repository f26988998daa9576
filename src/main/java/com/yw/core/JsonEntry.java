/*
 * Holds one string key and value on top of JsonBean; toString joins them into JSON-like text, each
 * after a prefix from StringDecoder, and closes with a quote and brace.
 */
package com.yw.core;

import com.hz.sdk.core.StringDecoder;
import com.yw.core.json.JsonBean;

public class JsonEntry extends JsonBean {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return StringDecoder.decode("", "") + this.key + "\"" + StringDecoder.decode("", "") + this.value + "\"}";
    }
}
