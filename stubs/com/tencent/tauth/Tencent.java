// Stand-in for the QQ open SDK, a sign-in service that is not to be had here. It asks the
// QQ app for a login with an activity result and turns the answer into the listener's call.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static final int REQUEST_LOGIN = 0x5151;
	private static final String KEY_RESPONSE = "response";

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** A new instance holds no session. */
	public boolean isSessionValid() {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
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
		try {
			listener.onComplete(new JSONObject(String.valueOf(response)));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), response));
		}
	}
}
