/*
 * Receives the result of a QQ SDK request and reduces it to one login outcome for mjmgr. A
 * completed response is handed to a new QQUiListenter, which checks it for an access token. Every
 * exception callback, whatever its cause, reports failure with code "0", which makes mjmgr clear
 * the stored social login.
 */
package eldetia.majsoul;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class QQApiListener implements IRequestListener {

	@Override
	public void onComplete(JSONObject response) {
		// An empty or missing access_token is a failure, as for a login.
		new QQUiListenter().onComplete(response);
	}

	/**
	 * The exception callbacks below all behave alike, and none of them logs or inspects the
	 * exception it receives.
	 */
	@Override
	public void onIOException(IOException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onJSONException(JSONException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onConnectTimeoutException(ConnectTimeoutException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onSocketTimeoutException(SocketTimeoutException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onHttpStatusException(HttpUtils.HttpStatusException e) {
		mjmgr.onQQLoginReture(false, "0");
	}

	@Override
	public void onUnknowException(Exception e) {
		mjmgr.onQQLoginReture(false, "0");
	}

}
