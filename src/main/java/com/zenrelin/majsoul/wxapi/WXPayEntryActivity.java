package com.zenrelin.majsoul.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.MainActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static IWXAPI wx_api_pay;
	
	/**
	 * Called through mjmgr.initWXPay. It must run before onWechatAppOrder, which uses wx_api_pay.
	 * When WeChat starts this activity in a fresh process, onCreate makes one without the app id.
	 */
	public static void reg2wx(String app_id) {
		wx_api_pay = WXAPIFactory.createWXAPI(MainActivity.Inst, app_id, false);
	}
	
	/**
	 * The seven values go into the PayReq unchanged. The outcome is not returned here; it arrives
	 * later in onResp of this activity.
	 */
	public static void onWechatAppOrder(String _appid,String _partnerid, String _prepayid, String _package, String _noncestr, String _timestamp, String _sign) {
		Log.i("caps", "onWechatAppOrder appid:"+_appid+" "+
				_partnerid+" "+_prepayid+" "+_package+" "+_noncestr+" "+_timestamp+" "+_sign);
		PayReq request = new PayReq();
		request.appId			= _appid;
		request.partnerId		= _partnerid;
		request.prepayId		= _prepayid;
		request.packageValue	= _package;
		request.nonceStr		= _noncestr;
		request.timeStamp		= _timestamp;
		request.sign			= _sign;
		wx_api_pay.sendReq(request);
	}
	
	public static WXPayEntryActivity Inst=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Inst = this;
		super.onCreate(savedInstanceState);
		if (wx_api_pay == null)
			wx_api_pay = WXAPIFactory.createWXAPI(this, null, false);
		wx_api_pay.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are looked at. The result is only logged and never passed back to the
		// game.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			if (resp.errCode == BaseResp.ErrCode.ERR_OK)
			{
				Log.i("caps","微信支付成功");
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_COMM)
			{
				Log.i("caps","微信支付发生错误");
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
			{
				Log.i("caps","用户取消微信支付");
			}
			else
			{
				Log.i("caps", "微信支付未知错误：" + resp.errCode);
			}
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

}
