/*
 * Empty subclass that lets the Umeng WeChat callback activity handle this package's WeChat entry.
 */
package cn.belvotor.photo.scanner.pro.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
