/*
 * Forwards Weibo authorization results to mjmgr.onWeiBoLoginReture and logs each one. Success
 * passes the token string, while cancel and failure both pass false with "0", which clears the
 * stored social login.
 */
package eldetia.majsoul;

import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SelfWbAuthListener implements WbAuthListener{

	@Override
	public void onSuccess(Oauth2AccessToken token) {
		Log.i("caps", "weiboLogin success");
		mjmgr.onWeiBoLoginReture(true, token.getToken());
	}

	@Override
	public void cancel() {
		Log.i("caps", "weiboLogin cancel");
		mjmgr.onWeiBoLoginReture(false, "0");	
	}

	@Override
	public void onFailure(WbConnectErrorMessage errorMessage) {
		Log.i("caps", "weiboLogin failed");
		mjmgr.onWeiBoLoginReture(false, "0");
	}

}
