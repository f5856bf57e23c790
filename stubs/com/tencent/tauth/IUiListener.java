// Stand-in for the QQ open SDK, a sign-in service that is not to be had here.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
