// Stand-in for the old Weibo SDK, a sign-in service that is not to be had here.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
	public final String errorCode;
	public final String errorMessage;

	public WbConnectErrorMessage(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
