/*
 * Drives the QQ and Weibo logins end to end. Each test starts a login through mjmgr and answers
 * the request that was started for a result, as the other app would. The token that reaches the
 * script is read from the last ConchJNI log line. Failures are checked by storing a WeChat login
 * first and expecting sociotype to be back at 0.
 */
package eldetia.majsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.UiError;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SocialLoginTest extends AppTest {

	/** Answers the request that the app started for a result, as Android does, through MainActivity. */
	private void answer(int resultCode, String key, String value) {
		// Pops the oldest request started for a result; receiveResult routes the answer through
		// MainActivity.onActivityResult to the QQ and Weibo handlers.
		Intent request = shadowOf(app).getNextStartedActivityForResult().intent;
		shadowOf(app).receiveResult(request, resultCode, new Intent().putExtra(key, value));
	}

	private static void storeWeChatLogin() {
		// Gives the next failure a stored login to clear.
		mjmgr.onWXLoginReture(true, "abc");
	}

	@Test
	public void weiboTokenReachesTheScriptEscaped() {
		mjmgr.weiboLogin();
		answer(Activity.RESULT_OK, "access_token", "to\"k\\en");
		// The quote and backslash in the token come out escaped, so the token stays one string
		// literal in the script.
		assertEquals("uiscript.UI_Entrance.onSocioBack(5,\"to\\\"k\\\\en\")", lastLogged("ConchJNI"));

		mjmgr.weiboLogin();
		storeWeChatLogin();
		answer(Activity.RESULT_CANCELED, "access_token", null);
		// A cancelled Weibo answer clears the stored WeChat login.
		assertEquals(0, mjmgr.sociotype);
	}

	@Test
	public void qqTokenReachesTheScript() {
		qqSDK.init();
		mjmgr.qqLogin();
		answer(Activity.RESULT_OK, "response", "{\"access_token\":\"QQTOKEN\",\"expires_in\":7776000}");
		assertEquals("uiscript.UI_Entrance.onSocioBack(6,\"QQTOKEN\")", lastLogged("ConchJNI"));

		// While the session is still valid, QQ is not asked again and its token goes to the script.
		ShadowLog.clear();
		mjmgr.qqLogin();
		// expires_in 7776000 s is stored as now plus 7776000000 ms, so the session is still valid
		// and no request is started.
		assertNull(shadowOf(app).getNextStartedActivityForResult());
		assertEquals("uiscript.UI_Entrance.onSocioBack(6,\"QQTOKEN\")", lastLogged("ConchJNI"));
	}

	@Test
	public void qqFailuresClearTheStoredLogin() throws Exception {
		// An empty token and an answer that is not JSON both count as failures.
		String[] answers = {"{\"access_token\":\"\"}", "not json"};
		for (String response : answers) {
			mjmgr.qqLogin();
			storeWeChatLogin();
			answer(Activity.RESULT_OK, "response", response);
			assertEquals(response, 0, mjmgr.sociotype);
		}
		mjmgr.qqLogin();
		storeWeChatLogin();
		answer(Activity.RESULT_CANCELED, "response", null);
		assertEquals(0, mjmgr.sociotype);

		storeWeChatLogin();
		// The listeners are also called directly, as the SDK would call them.
		new QQUiListenter().onError(new UiError(-1, "error", null));
		assertEquals(0, mjmgr.sociotype);

		QQApiListener api = new QQApiListener();
		storeWeChatLogin();
		// A response with no access_token clears like an error.
		api.onComplete(new JSONObject());
		assertEquals(0, mjmgr.sociotype);
		storeWeChatLogin();
		api.onIOException(new IOException("down"));
		assertEquals(0, mjmgr.sociotype);
		// None of the failures sent anything to the script.
		assertNull(lastLogged("ConchJNI"));

		api.onComplete(new JSONObject("{\"access_token\":\"T2\"}"));
		// A token from the API listener still reaches the script as type 6.
		assertEquals("uiscript.UI_Entrance.onSocioBack(6,\"T2\")", lastLogged("ConchJNI"));
	}
}
