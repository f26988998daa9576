/*
 * Carries one customer-service entry as four settable fields with no validation. The strings stay
 * null and type stays 0 until a setter or a deserializer fills them.
 */
package com.game.cytk.net.bean;

/**
 * Customer-service entry (/user/api/wz/cs/customer/cfg): its type, button label, QQ-group page and QR image.
 */
public class CustomerBean {
    /**
     * An int code that this class never compares with anything.
     */
    private int type;
    private String btnName;
    private String qqGroupUrl;
    private String qrCodeImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getQqGroupUrl() {
        return qqGroupUrl;
    }

    public void setQqGroupUrl(String qqGroupUrl) {
        this.qqGroupUrl = qqGroupUrl;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

}
