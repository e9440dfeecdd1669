/*
 * Receives WeChat Pay results. The SDK handle made in onCreate parses the launching intent and
 * every later intent, and calls back onResp. A pay response is passed on to the rest of the app as
 * a WXPayEvent on RxBus, and the activity finishes after any pay outcome.
 */
package cn.belvotor.photo.scanner.pro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ToastUtil;
import cn.misatix.data.http.core.event.WXPayEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * 微信
	 */
	public IWXAPI wxApi;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the newest one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp baseResp){//支付回调
		// Responses of other types are ignored and leave the activity open.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (baseResp.errCode){
				// Success posts 0 and any failure posts -1 on RxBus, while a user cancel posts
				// nothing.
				case BaseResp.ErrCode.ERR_OK:
					RxBus.getDefault().post(new WXPayEvent(0));
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					finish();
					break;
				// Communication errors and any unlisted code share the failure path: an analytics
				// event, a -1 event and a toast.
				case BaseResp.ErrCode.ERR_COMM:
				default:
					MobclickAgent.onEvent(this, "wx_pay_erro");
					RxBus.getDefault().post(new WXPayEvent(-1));
					ToastUtil.show("支付失败");
					finish();
					break;
			}
		}
	}

}
