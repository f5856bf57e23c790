package eldetia.majsoul;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every error callback reports failure with "0", which clears the stored social login in mjmgr.
 */
public class QQApiListener implements IRequestListener {

	@Override
	public void onComplete(JSONObject arg0) {
		// An empty or missing access_token is a failure, as for a login.
		new QQUiListenter().onComplete(arg0);
	}

	@Override
	public void onIOException(IOException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onMalformedURLException(MalformedURLException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onJSONException(JSONException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onConnectTimeoutException(ConnectTimeoutException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onSocketTimeoutException(SocketTimeoutException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onHttpStatusException(HttpUtils.HttpStatusException arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onUnknowException(Exception arg0) {
		mjmgr.onQQLoginReture(false, "0");
	}

}
