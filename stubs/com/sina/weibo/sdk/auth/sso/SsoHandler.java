// Stand-in for the old Weibo SDK, a sign-in service that is not to be had here. It asks
// Weibo for a token with an activity result and turns the answer into the listener's call.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
	private static final int REQUEST_SSO = 0x7B0;
	private static final String KEY_TOKEN = "access_token";

	private final Activity activity;
	private WbAuthListener listener;

	public SsoHandler(Activity activity) {
		this.activity = activity;
	}

	public void authorize(WbAuthListener listener) {
		this.listener = listener;
		AuthInfo info = WbSdk.getAuthInfo();
		Intent intent = new Intent("com.sina.weibo.sdk.action.SSO");
		intent.putExtra("appKey", info.appKey);
		intent.putExtra("redirectUri", info.redirectUrl);
		intent.putExtra("scope", info.scope);
		activity.startActivityForResult(intent, REQUEST_SSO);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SSO || listener == null)
			return;
		String token = data == null ? null : data.getStringExtra(KEY_TOKEN);
		if (resultCode == Activity.RESULT_OK && token != null)
			listener.onSuccess(new Oauth2AccessToken(token));
		else if (resultCode == Activity.RESULT_CANCELED)
			listener.cancel();
		else
			listener.onFailure(new WbConnectErrorMessage(String.valueOf(resultCode), "no token"));
	}
}
