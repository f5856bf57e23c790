/*
 * Checks that a payment started through mjmgr.onAlipay posts its result map to mjmgr's handler as
 * message 1 on the main looper, and that idling the looper then delivers it.
 */
package eldetia.majsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

public class AlipayTest extends AppTest {

	@Test
	public void payResultReachesTheHandlerOnTheMainLooper() throws Exception {
		// The SDK refuses a call within 3 s of the last one.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		Handler handler = ReflectionHelpers.getStaticField(mjmgr.class, "m_ali_Handler");
		assertEquals(Looper.getMainLooper(), handler.getLooper());
		mjmgr.onAlipay("app_id=2021000000000000&biz_content=%7B%7D&sign=x");
		// Polls up to 300 times at 100 ms, about 30 s, because the result is posted asynchronously
		// while the test thread waits.
		for (int i = 0; i < 300 && !handler.hasMessages(1); i++)
			Thread.sleep(100);
		assertTrue(handler.hasMessages(1));

		// Walks the queue through its private mMessages and next fields, so the handler's message
		// is found without being delivered.
		Message msg = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		while (msg.getTarget() != handler)
			msg = ReflectionHelpers.getField(msg, "next");
		@SuppressWarnings("unchecked")
		Map<String, String> result = (Map<String, String>) msg.obj;
		assertTrue(result.containsKey("resultStatus"));
		assertNotEquals("9000", result.get("resultStatus"));
		// Running the queued message removes it, so the handler has no message 1 left afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(handler.hasMessages(1));
	}
}
