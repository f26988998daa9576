// Stand-in for Umeng's platform enum (Umeng share SDK, not on Maven Central).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
