package com.zenrelin.majsoul.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.MainActivity;

import eldetia.majsoul.mjmgr;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String wx_app_id_login = "WX_APP_ID_PLACEHOLDER";
	private static IWXAPI wx_api_login;
	
	/**
	 * Must run before login(), which uses wx_api_login. It needs MainActivity.Inst to be set. When
	 * WeChat starts this activity in a fresh process, onCreate registers instead.
	 */
	public static void reg2wx() {
		wx_api_login = WXAPIFactory.createWXAPI(MainActivity.Inst, wx_app_id_login, false);
		
	}
	
	public static void login() {
		Log.i("caps", "wxlogin 2");
		SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "caps_wx_login";
        wx_api_login.sendReq(req);
	}
	
	public static WXEntryActivity Inst=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Inst = this;
		super.onCreate(savedInstanceState);
		if (wx_api_login == null)
			wx_api_login = WXAPIFactory.createWXAPI(this, wx_app_id_login, false);
        wx_api_login.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.i("caps", "wx resq in");
		// Only auth responses are handled. Any other response neither reports a result nor brings
		// MainActivity back.
		if (baseResp instanceof SendAuth.Resp) {		
			final SendAuth.Resp resp = (SendAuth.Resp)baseResp;
			// Only ERR_OK counts as success. Any other code reports failure with "-1", which
			// makes mjmgr clear the stored login.
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
				mjmgr.onWXLoginReture(true, resp.code);
			else {
				Log.i("caps", "_p.errCode:"+resp.errCode);
				mjmgr.onWXLoginReture(false, "-1");
			}
			// Returns to MainActivity after every auth result, success or failure.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		}
	}

}
