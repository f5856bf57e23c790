/*
 * Covers the WeChat login and pay flows. Requests leave through mjmgr, and answers come back
 * through WXEntryActivity and WXPayEntryActivity via answerFromWeChat. Login answers set sociotype
 * and sociocode and bring MainActivity forward. Pay answers are logged under the tag caps. Each
 * flow is also answered after inAFreshProcess has cleared the entry's static API and Inst.
 */
package eldetia.majsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenrelin.majsoul.wxapi.WXEntryActivity;
import com.zenrelin.majsoul.wxapi.WXPayEntryActivity;

import demo.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class WeChatTest extends AppTest {

	/**
	 * Builds a login answer with the given errCode and code and delivers it to the login entry
	 * activity.
	 */
	private void answerLogin(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		answerFromWeChat(resp, WXEntryActivity.class);
	}

	@Test
	public void loginSendsAuthAndStoresTheCode() {
		mjmgr.sociotype = 5;
		mjmgr.wxLogin();
		// Starting a login resets the stored type from 5 to 0 before any answer.
		assertEquals(0, mjmgr.sociotype);
		// The started intent's extras are read back into a SendAuth request to check its scope and
		// state.
		SendAuth.Req req = new SendAuth.Req(nextStarted().getExtras());
		assertEquals("snsapi_userinfo", req.scope);
		assertEquals("caps_wx_login", req.state);

		answerLogin(0, "abc");
		assertEquals(4, mjmgr.sociotype);
		assertEquals("abc", mjmgr.sociocode);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		inAFreshProcess(WXEntryActivity.class, "wx_api_login");
		answerLogin(0, "def");
		assertEquals("def", mjmgr.sociocode);
	}

	/** WeChat answers after Android killed the app: nothing that MainActivity sets up is there. */
	private static void inAFreshProcess(Class<?> entry, String api) {
		// Nulls the named static API field and Inst, so the entry has to work without what
		// MainActivity set up.
		ReflectionHelpers.setStaticField(entry, api, null);
		MainActivity.Inst = null;
	}

	@Test
	public void socioCodeReachesTheScript() {
		new mjmgr().getSocioCode();
		// With no login stored, getSocioCode reports type 0 and code "0".
		assertEquals("getSocioCode {\"type\":0,\"code\":\"0\"}", lastLogged("ExportJavaFunction"));
		mjmgr.wxLogin();
		answerLogin(0, "abc");
		new mjmgr().getSocioCode();
		assertEquals("getSocioCode {\"type\":4,\"code\":\"abc\"}", lastLogged("ExportJavaFunction"));
	}

	@Test
	public void loginFailureClearsAndOtherAnswersAreIgnored() {
		mjmgr.onWXLoginReture(true, "old");
		// A nonzero errCode resets the type to 0 and the code to "0", and MainActivity is still
		// brought back.
		answerLogin(-2, null);
		assertEquals(0, mjmgr.sociotype);
		assertEquals("0", mjmgr.sociocode);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		mjmgr.onWXLoginReture(true, "kept");
		// An answer that is not a login response keeps the stored code and starts nothing.
		answerFromWeChat(new SendMessageToWX.Resp(), WXEntryActivity.class);
		assertEquals("kept", mjmgr.sociocode);
		assertNull(nextStarted());
	}

	@Test
	public void payRequestGoesOutUnchangedAndTheAnswerIsLogged() {
		// WeChat on the device names its pay entry in its metadata.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.applicationInfo = new ApplicationInfo();
		wechat.applicationInfo.packageName = "com.tencent.mm";
		wechat.applicationInfo.metaData = new Bundle();
		// The WeChat SDK reads this metadata key to find the class that the pay request is sent
		// to.
		wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
		shadowOf(context.getPackageManager()).installPackage(wechat);
		mjmgr.initWXPay("wxpay");
		// The arguments are app id, partner id, prepay id, package, nonce, timestamp and sign, in
		// that order; each must arrive unchanged in the PayReq.
		mjmgr.onWechatAppOrder("wxpay", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig");
		Intent sent = nextStarted();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		PayReq req = new PayReq();
		req.fromBundle(sent.getExtras());
		assertEquals("wxpay partner prepay Sign=WXPay nonce 1700000000 sig", String.join(" ",
				req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));

		// Expected log lines are paired by index with the codes; for -5 the number appears in the
		// text.
		String[] expected = {"微信支付成功", "微信支付发生错误", "用户取消微信支付", "微信支付未知错误：-5"};
		int[] codes = {0, -1, -2, -5};
		for (int i = 0; i < codes.length; i++) {
			PayResp resp = new PayResp();
			resp.errCode = codes[i];
			answerFromWeChat(resp, WXPayEntryActivity.class);
			assertEquals(expected[i], lastLogged("caps"));
		}

		inAFreshProcess(WXPayEntryActivity.class, "wx_api_pay");
		// A default PayResp has errCode 0, so the first expected line is logged.
		answerFromWeChat(new PayResp(), WXPayEntryActivity.class);
		assertEquals(expected[0], lastLogged("caps"));
	}
}
