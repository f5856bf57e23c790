/*
 * Wraps Weibo SSO login. init installs the SDK with the app id and scope and creates the shared
 * SsoHandler, which login uses to start authorization. onResult passes activity results back to
 * that handler, so SelfWbAuthListener receives the outcome.
 */
package eldetia.majsoul;

import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import demo.MainActivity;

public class weiboSDK {
	private static final String app_id = "WEIBO_APP_ID_PLACEHOLDER";
	private static final String redirect_url = "http://www.game.example";
	private static final String scope = 
        "email,"
        + "direct_messages_read,"
        + "direct_messages_write,"
        + "friendships_groups_read,"
        + "friendships_groups_write,"
        + "statuses_to_me_read,"
        + "follow_app_official_microblog,"
        + "invitation_write";
	
	private static SsoHandler mSsoHandler=null;
	public static void init(){
        WbSdk.install(
        		MainActivity.Inst,
                new AuthInfo(MainActivity.Inst,app_id,redirect_url,scope)
        );
		mSsoHandler = new SsoHandler(MainActivity.Inst);
	}
	
	/**
	 * Needs init first, since mSsoHandler is null until then.
	 */
	public static void login() {
		mSsoHandler.authorize(new SelfWbAuthListener());
	}
	
	/**
	 * Ignored until init has run.
	 */
	public static void onResult(int requestCode, int resultCode, Intent data){
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
