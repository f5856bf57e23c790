package eldetia.majsoul;

import android.content.Intent;

import com.tencent.tauth.Tencent;

import demo.MainActivity;

public class qqSDK {
	
	public static Tencent mTencent = null;
	public final static String app_id = "QQ_APP_ID_PLACEHOLDER";
	public final static String scope = "all";
	public static void init(){
		mTencent = Tencent.createInstance(app_id, MainActivity.Inst.getApplicationContext());
	}

	
	public static void login() {
		// A fresh instance is made on every call, so init is not needed first. If the session is
		// still valid, no login UI appears and its token goes to mjmgr at once.
		mTencent = Tencent.createInstance(app_id, MainActivity.Inst.getApplicationContext());
		if (!mTencent.isSessionValid())
			mTencent.login(MainActivity.Inst, scope, new QQUiListenter());
		else
			mjmgr.onQQLoginReture(true, mTencent.getAccessToken());
	}
	
	/**
	 * Must be forwarded from the host activity's onActivityResult. It is ignored until init or
	 * login has run.
	 */
	public static void onResult(int requestCode, int resultCode, Intent data) {
		if (qqSDK.mTencent != null)
			Tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListenter());
	}
}
