// Stand-in for the QQ open SDK, a sign-in service that is not to be had here. It asks the
// QQ app for a login with an activity result and turns the answer into the listener's call.
// A login's token is kept for its expires_in in the app's preferences, so a fresh instance
// sees the session until it runs out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static final int REQUEST_LOGIN = 0x5151;
	private static final String KEY_RESPONSE = "response";
	private static Tencent loggingIn;

	private final String appId;
	private final SharedPreferences session;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.session = context.getSharedPreferences("tencent_session_" + appId, Context.MODE_PRIVATE);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public boolean isSessionValid() {
		return getAccessToken() != null && System.currentTimeMillis() < session.getLong("expires_at", 0);
	}

	public String getAccessToken() {
		return session.getString("access_token", null);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		loggingIn = this;
		Intent intent = new Intent("com.tencent.open.LOGIN");
		intent.putExtra("app_id", appId);
		intent.putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
	}

	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN)
			return;
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
			return;
		}
		String response = data.getStringExtra(KEY_RESPONSE);
		JSONObject answer;
		try {
			answer = new JSONObject(String.valueOf(response));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), response));
			return;
		}
		String token = answer.optString("access_token");
		if (loggingIn != null && !token.isEmpty())
			loggingIn.session.edit().putString("access_token", token)
					.putLong("expires_at", System.currentTimeMillis() + answer.optLong("expires_in") * 1000).apply();
		listener.onComplete(answer);
	}
}
