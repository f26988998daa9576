package com.yw.core.net;

import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

/** The API's reply envelope {code, msg, data}; data is the (encrypted) payload. */
public class BaseResponse extends JsonBean {
    @JsonField(name = "code")
    public String code;
    @JsonField(name = "msg")
    public String msg;
    @JsonField(name = "data")
    public String data;
}
