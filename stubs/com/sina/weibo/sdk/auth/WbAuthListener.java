// Stand-in for the old Weibo SDK, a sign-in service that is not to be had here.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
	void onSuccess(Oauth2AccessToken token);

	void cancel();

	void onFailure(WbConnectErrorMessage errorMessage);
}
