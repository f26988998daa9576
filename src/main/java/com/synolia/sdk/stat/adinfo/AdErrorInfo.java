/*
 * Ad error report bean with eight fields, each serialized under a key equal to its name. timestamp
 * is a long and the rest are strings. It has no Room Entity annotation, so it is not stored as a
 * table.
 */
package com.synolia.sdk.stat.adinfo;

import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

/**
 * 广告异常上报实体类
 */
public class AdErrorInfo extends JsonBean {

    // 时间戳
    @JsonField(name = "timestamp")
    public long timestamp;

    // 广告位ID
    @JsonField(name = "placeId")
    public String placeId;

    // 广告位类型
    @JsonField(name = "adSpaceType")
    public String adSpaceType;

    // 广告来源
    @JsonField(name = "adSource")
    public String adSource;

    @JsonField(name = "adp")
    public String adp;

    // 错误类型
    @JsonField(name = "errorType")
    public String errorType;

    // 错误码
    @JsonField(name = "errorCode")
    public String errorCode;

    // 错误描述
    @JsonField(name = "errorMsg")
    public String errorMsg;
}
