/*
 * Holds the server's unified response: a code, a message, a timestamp and the payload kept as a
 * raw JSON string. The payload stays unparsed until getJavaBean turns it into the requested class
 * through JsonUtils.fromJson, so one response can be read as whatever type the caller expects.
 */
package com.dallanor.common.net.bean;

import com.dallanor.common.utils.JsonUtils;

import java.io.Serializable;

/**
 * Description:服务器接口返回统一数据
 */
public class ResultBean implements Serializable {
    private String code; // 返回码
    private String msg;
    private long timestamp;
    private String obj; // 返回数据的JSON字符串

    public String getCode() {
        return code;
    }

    /**
     * Each call parses obj again and caches nothing, so repeated calls build new objects.
     */
    public <T> T getJavaBean(Class<T> clazz) {
        return JsonUtils.fromJson(obj, clazz);
    }

    public String getMsg() {
        return msg;
    }


    public String getObj() {
        return obj;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The payload field obj is printed under the label data.
        return "ResultBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                ", data='" + obj + '\'' +
                '}';
    }
}
