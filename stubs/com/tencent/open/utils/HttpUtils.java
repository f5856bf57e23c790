// Stand-in for the QQ open SDK, a sign-in service that is not to be had here.
package com.tencent.open.utils;

public class HttpUtils {
	public static class NetworkUnavailableException extends Exception {
		public NetworkUnavailableException(String message) {
			super(message);
		}
	}

	public static class HttpStatusException extends Exception {
		public HttpStatusException(String message) {
			super(message);
		}
	}
}
