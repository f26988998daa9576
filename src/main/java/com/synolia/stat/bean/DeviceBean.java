/*
 * Single-field JSON bean carrying a device identifier under key deviceId.
 */
package com.synolia.stat.bean;

import com.yw.core.json.JsonBean;
import com.yw.core.json.JsonField;

public class DeviceBean extends JsonBean {

    @JsonField(name = "deviceId")
    public String deviceId;
}
