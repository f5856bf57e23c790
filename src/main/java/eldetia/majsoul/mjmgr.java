/*
 * Bridges the game's script layer and the WeChat, Weibo, QQ and Alipay SDKs. Each login first
 * clears sociotype and sociocode, then hands off to an SDK wrapper, and the result returns through
 * an on...Reture callback. A WeChat result is kept in the two static fields for getSocioCode,
 * while Weibo and QQ successes are pushed into script at once through ConchJNI.RunJS. Alipay runs
 * on its own thread and posts its result to a Handler.
 */
package eldetia.majsoul;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zenrelin.majsoul.wxapi.WXEntryActivity;
import com.zenrelin.majsoul.wxapi.WXPayEntryActivity;

import demo.MainActivity;

import java.util.Map;

import eldetia.game.browser.ConchJNI;
import eldetia.game.browser.ExportJavaFunction;

public class mjmgr {
	/**
	 * Message.what tag that the Alipay thread sets and the handler matches.
	 */
	private static final int SDK_PAY_FLAG = 1;
	public static int sociotype=0;//0未登陆 4微信 5微博 6QQ
	/**
	 * Stays "0" unless a WeChat login succeeds; clearSocioCode resets both fields together.
	 */
	public static String sociocode="0";
	
	@SuppressLint("HandlerLeak")
	private static Handler m_ali_Handler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {          
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					Map<String, String> payResult = (Map<String, String>) msg.obj;         
					//获取封装的信息
					String resultStatus="";  
					String result="";  
					String memo="";  
					// Only the three named keys are read; a null map leaves all three as empty
					// strings.
					if(null!=payResult){  
						for(String key:payResult.keySet()){  
							if(TextUtils.equals(key,"resultStatus")){  
								//获取对应的值  
								resultStatus=payResult.get(key);  
							}else if(TextUtils.equals(key,"result")){  
								//获取对应的值  
								result=payResult.get(key);  
							}else if(TextUtils.equals(key,"memo")){  
								//获取对应的值  
								memo=payResult.get(key);  
							}  
						}  
					}
					if (TextUtils.equals(resultStatus, "9000")) {             
						
					}
					break;          
				}
				default:
					break; 
			}                
		}
	};
	
	/**
	 * Must run after MainActivity.Inst is set, since both registrations use it. qqSDK needs no
	 * init here because its login makes its own instance.
	 */
	public static void init() {
		WXEntryActivity.reg2wx();
		weiboSDK.init();
	}
	
	public static void initWXPay(String app_id) {
		WXPayEntryActivity.reg2wx(app_id);
	}
	
	/**
	 * Builds the reply by concatenation: type 4 and code abc give {"type":4,"code":"abc"}. After a
	 * Weibo or QQ login started here, it reports type 0.
	 */
	public void getSocioCode() {
		ExportJavaFunction.CallBackToJS(this,"getSocioCode","{\"type\":"+sociotype+",\"code\":\""+sociocode+"\"}");
	}
	
	public void getAppConfig() {
		ExportJavaFunction.CallBackToJS(this,"getAppConfig","{}");
	}
	
	public static void restart(){
		MainActivity.Inst.restart();
	}
	
	public static void clearSocioCode() {
		sociotype = 0;
		sociocode = "0";
	}
	
	public static void wxLogin() {
		Log.i("caps", "wxLogin start ");
		clearSocioCode();
		WXEntryActivity.login();
	}
	
	/**
	 * Called from WXEntryActivity. On success the code waits in the fields until script asks for
	 * it through getSocioCode.
	 */
	public static void onWXLoginReture(boolean b,String code) {
		Log.i("caps", "wxLogin over "+b);
		if (b) {
			sociotype=4;
			sociocode=code;
		} else {
			clearSocioCode();
		}
	}
	
	public static void weiboLogin() {
		Log.i("caps", "weiboLogin start ");
		clearSocioCode();
		weiboSDK.login();
	}
	
	/**
	 * Unlike WeChat, success goes straight to script with type 5 and leaves the stored fields
	 * cleared.
	 */
	public static void onWeiBoLoginReture(boolean b,String code) {
		Log.i("caps", "weiboLogin over "+b);
		if (b) {
			// escape so the token cannot break out of the JS string literal
			String safeCode = code.replace("\\", "\\\\").replace("\"", "\\\"");
			ConchJNI.RunJS("uiscript.UI_Entrance.onSocioBack(5,\""+safeCode+"\")");
		} else {
			clearSocioCode();
		}
	}
	
	public static void qqLogin() {
		Log.i("caps", "qqLogin start ");
		clearSocioCode();
		qqSDK.login();
	}
	
	public static void onQQLoginReture(boolean b,String code) {
		Log.i("caps", "qqLogin over "+b);
		if (b) {
			// escape so the token cannot break out of the JS string literal
			String safeCode = code.replace("\\", "\\\\").replace("\"", "\\\"");
			ConchJNI.RunJS("uiscript.UI_Entrance.onSocioBack(6,\""+safeCode+"\")");
		} else {
			clearSocioCode();
		}
	}
	
	public static void onWechatAppOrder(String _appid,String _partnerid, String _prepayid, String _package, String _noncestr, String _timestamp, String _sign) {
		Log.i("caps", "onWechatAppOrder in");
		WXPayEntryActivity.onWechatAppOrder(_appid, _partnerid, _prepayid, _package, _noncestr, _timestamp, _sign);
	}
	
	/**
	 * payV2 runs on a new thread, and its result map reaches m_ali_Handler as an SDK_PAY_FLAG
	 * message.
	 */
	public static void onAlipay(String orderInfo) {
		Log.i("caps", "onAlipay1 orderinfo:"+orderInfo);
		Runnable payRunnable = new Runnable() {        
			@Override        
			public void run() {  
				Log.i("caps", "onAlipay2");
				PayTask alipay = new PayTask(MainActivity.Inst);            
				Map<String,String> result = alipay.payV2(orderInfo, true);            
				Message msg = new Message();            
				msg.what = SDK_PAY_FLAG;            
				msg.obj = result;            
				m_ali_Handler.sendMessage(msg);        
			}    
			};     
		Thread payThread = new Thread(payRunnable);    
		payThread.start();
	}
	
	/**
	 * Opens the URL in whatever app handles ACTION_VIEW, started from MainActivity.Inst.
	 */
	public static void onAlipay_Brower(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		MainActivity.Inst.startActivity(intent);
	}
}
