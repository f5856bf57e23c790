/*
 * Turns a QQ login UI result into a call to mjmgr.onQQLoginReture: the access token on success, or
 * false with "0" on error, cancel or a non-JSON response.
 */
package eldetia.majsoul;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQUiListenter implements IUiListener{

	@Override
	public void onComplete(Object response) {
		if (response instanceof JSONObject) {
			JSONObject jo = (JSONObject)response;
			// optString returns "" for a missing key, so an absent token fails too.
			String access_token = jo.optString("access_token");
			if("".equals(access_token))
				mjmgr.onQQLoginReture(false, "0");
			else
				mjmgr.onQQLoginReture(true, access_token);
		} else
			mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onError(UiError error) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onCancel() {
		mjmgr.onQQLoginReture(false, "0");
	}

}
