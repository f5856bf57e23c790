/*
 * Checks what the launched MainActivity sets up and what mjmgr's static calls start from it: the
 * WeChat and Weibo login intents, the empty app config, a browser view for the Alipay URL, and a
 * restart that replaces the activity.
 */
package eldetia.majsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import demo.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

	@Test
	public void startSetsInstAndTheLoginSdks() {
		assertSame(app, MainActivity.Inst);
		mjmgr.wxLogin();
		assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
		mjmgr.weiboLogin();
		assertEquals("com.sina.weibo.sdk.action.SSO", nextStarted().getAction());
	}

	@Test
	public void appConfigIsEmpty() {
		new mjmgr().getAppConfig();
		// CallBackToJS logs the method name, a space, then the value, so an empty config reads as
		// {}.
		assertEquals("getAppConfig {}", lastLogged("ExportJavaFunction"));
	}

	@Test
	public void alipayInBrowserOpensTheUrl() {
		mjmgr.onAlipay_Brower("https://pay.example/order?id=1");
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://pay.example/order?id=1"), view.getData());
	}

	@Test
	public void restartStartsAFreshMainActivity() {
		mjmgr.restart();
		assertTrue(app.isFinishing());
		Intent again = nextStarted();
		assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
		// The recorded restart intent is built by hand; its onCreate runs again, which replaces
		// Inst with the fresh activity.
		MainActivity fresh = Robolectric.buildActivity(MainActivity.class, again).setup().get();
		assertNotSame(app, fresh);
		assertSame(fresh, MainActivity.Inst);
	}
}
