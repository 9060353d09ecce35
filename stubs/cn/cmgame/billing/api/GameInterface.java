package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the billing SDK, which is not rebuilt here. No payment is made: billing answers
 * 2 (failed: unpaid) unless a test's own call to setPayResult asks for another code. There is no
 * store of more games, so that request is only logged; exit asks for confirmation in a dialog.
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final String TAG = "GameInterface";

	private static int payResult = 2;

	/** For tests only: the code that billing answers from now on (1 paid, 2 failed, 3 cancelled). */
	public static void setPayResult(int resultCode) {
		payResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean useSim, boolean isRepeat, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(payResult, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("确定退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
