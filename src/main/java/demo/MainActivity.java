/*
 * Hosts the game as the launcher activity. onCreate publishes this instance in Inst before
 * mjmgr.init runs. Activity results go to the QQ handler and then to the Weibo handler, and
 * restart replaces the activity with a fresh one.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eldetia.majsoul.mjmgr;
import eldetia.majsoul.qqSDK;
import eldetia.majsoul.weiboSDK;

public class MainActivity extends Activity {
	
	public static MainActivity Inst=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and mjmgr.init, so anything reached from them already finds
		// this instance.
		Inst = this;
		super.onCreate(savedInstanceState);
		mjmgr.init();
	}
	
	/**
	 * The QQ and Weibo logins finish only through this.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		qqSDK.onResult(requestCode, resultCode, data);
		weiboSDK.onResult(requestCode, resultCode, data);
	}
	
	public void restart() {
		Intent i = new Intent(this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK drops the current task, so the new MainActivity starts as its
		// only activity; finish then ends this one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}
}
