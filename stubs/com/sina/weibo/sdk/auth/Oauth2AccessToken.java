// Stand-in for the old Weibo SDK, a sign-in service that is not to be had here.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
	private final String token;

	public Oauth2AccessToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
