package com.umeng.socialize.bean;

/**
 * STAND-IN for Umeng's share SDK (not served): the platforms the app names.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
