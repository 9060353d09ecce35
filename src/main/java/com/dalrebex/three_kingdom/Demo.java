/*
 * Bridges a Unity game to a carrier billing SDK. onCreate initializes the SDK and keeps this
 * activity in a static field. Pay records the purchase id, then starts billing on the UI thread.
 * The shared callback reports the result to Unity's "UI" object and shows a toast. The Back key
 * opens the SDK exit dialog instead of closing the activity.
 */
package com.dalrebex.three_kingdom;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Demo extends UnityPlayerActivity{
	/**
	 * Static reference to the running activity; stays null until onCreate runs.
	 */
	public static Activity mContext=null;
	  public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		mContext=this;
		// The SDK is initialized here, before Pay, MoreGame or exitGame can use it.
		GameInterface.initializeApp(this);		
	}
	  
	  static final String[] BUTTONS= new String[] {
	    	"00.购买计费点：001",
	    	"01.购买计费点：002",
	    	"02.购买计费点：003",
	    	"03.购买计费点：004",
	    	"04.购买计费点：005",
	    	"05.购买计费点：006",
	    	"06.购买计费点：007",
	    	"07.购买计费点：008",
	    	"08.购买计费点：009",
	    	"09.购买计费点：010",
	    	"10.购买计费点：011",
	    	"11.购买计费点：012",
	    	"12.购买计费点：013",
	    	"13.购买计费点：014",
	    	"14.购买计费点：015",	  
	    	"15.更多游戏",	    	
	    	"16.游戏音效",	  
	    	"17.排行榜",	    	
	    	"18.上传分数",	
	    	"19.手柄",	
	    	"20.截屏分享1",	
	    	"21.截屏分享2",	
	    	"22.退出游戏",	
	    	
	    };
	    static boolean isRepeat=false;

	    static String paynum="";
	static String payPoint="";
	static String payPointLT="";
	static String payPointMM="";
	static String payPointJidi="";
	    
	/**
	 * One callback serves every Pay call. It sends payPoint, the id from the latest Pay, back to
	 * Unity rather than billingIndex.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
				switch (resultCode) {
					case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					// 重要：计费成功的回调
					UnityPlayer.UnitySendMessage("UI", "WeimiBuyOk", payPoint);
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					UnityPlayer.UnitySendMessage("UI", "WeimiBuyFaild", payPoint);
					break;
				// Any code other than 1 or 2 counts as a cancel, but Unity gets the same failure
				// message.
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					UnityPlayer.UnitySendMessage("UI", "WeimiBuyFaild", payPoint);
			
					break;
			}
			Toast.makeText(Demo.this, result, Toast.LENGTH_SHORT).show();

		}
	};
	  
	public void Pay(final String _id) {
		
		////计费点处理
		isRepeat=true;
		// Stored before the asynchronous billing starts, so the callback can send the same id back
		// to Unity.
		payPoint = _id;
		// doBilling runs on the UI thread whichever thread calls Pay.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameInterface.doBilling(Demo.this, true, isRepeat, _id, null, payCallback);
				
			
			}
		});

	}
	

	public void onResume() {
		super.onResume();
	}
	public void MoreGame() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameInterface.viewMoreGames(Demo.this);
			}
		});
	}
	


	public void exitGame() {

		GameInterface.exit(Demo.this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				// "确定退出"事件处理
				Demo.this.finish();
				// Ends the whole process after finishing the activity, so the Unity player goes
				// with it.
				System.exit(0);
			}
			public void onCancelExit() {
				//"取消退出"事件处理
				Toast.makeText(Demo.this, "取消退出", Toast.LENGTH_SHORT).show();
			}

		});

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed, so the activity closes only through the confirm path of the exit
	    // dialog.
	    if (keyCode == KeyEvent.KEYCODE_BACK) { 
		    exitGame();
			return true; 
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
