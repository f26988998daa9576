/*
 * JSON bean pairing a token string with an int flag, keyed hzToken and whiteFlag.
 */
package com.synolia.stat.bean;

import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

public class UserRegisterBean extends JsonBean {

    @JsonField(name = "hzToken")
    public String hzToken;

    @JsonField(name = "whiteFlag")
    public int whiteFlag;
}
