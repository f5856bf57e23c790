/*
 * Base for the Robolectric tests. Before each test it resolves the launcher activity from the
 * package manager, builds it through setup and keeps it as app. It then clears mjmgr's stored
 * social login, so no test sees another's. The helpers read back what the app did: the next
 * activity started, the last log line under a tag, and a WeChat answer delivered to an entry
 * activity.
 */
package eldetia.majsoul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import demo.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, from the launcher that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application context;
	protected MainActivity app;

	@Before
	public void startApp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names the class, which is loaded and narrowed to Activity so
		// buildActivity accepts it; the cast to MainActivity fails if the manifest names another
		// class.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		app = (MainActivity) Robolectric.buildActivity(start, launch).setup().get();
		// Cleared after setup, because mjmgr's login state is static and outlives each test's
		// activity.
		mjmgr.clearSocioCode();
	}

	protected Intent nextStarted() {
		// Returns the oldest start not yet read and removes it, or null when none is left.
		return shadowOf(context).getNextStartedActivity();
	}

	protected static String lastLogged(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		// Null when nothing was logged under the tag.
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	/** Delivers WeChat's answer to an entry activity the way WeChat does, and creates that activity. */
	protected void answerFromWeChat(BaseResp resp, Class<? extends Activity> entry) {
		Bundle b = new Bundle();
		resp.toBundle(b);
		// Adds the token key and value that WeChat puts on its answers.
		b.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = context.getPackageName();
		args.targetClassName = entry.getName();
		args.bundle = b;
		MMessageActV2.send(context, args);
		// send only records a start of the entry activity; the entry is built from that recorded
		// intent and created, so its onCreate sees the answer.
		Robolectric.buildActivity(entry, nextStarted()).create();
	}
}
