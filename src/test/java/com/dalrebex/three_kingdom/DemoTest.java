/*
 * Runs the game's launcher activity under Robolectric the way a phone and the Unity scripts would,
 * and checks what each call leaves behind: toasts, alert dialogs and log lines. Every test starts
 * through launch(), which reads the launcher class from the package manager's launch intent
 * instead of naming Demo. Calls that Unity makes run on a separate thread that fromUnity joins,
 * but any work they post waits until the main looper is idled. Billing and Unity messages are read
 * back from the "GameInterface" and "Unity" log tags.
 */
package com.dalrebex.three_kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the phone, which starts the app from its manifest, and Unity or the user, who call Demo.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	/** Starts the launcher activity as a phone's launcher does. */
	private Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// If the manifest declares no launcher activity this intent is null and the next line
		// throws NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so it is in a visible state
		// before any test calls it.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Runs a call as Unity may, off the UI thread. */
	private void fromUnity(Runnable call) throws Exception {
		Thread thread = new Thread(call);
		thread.start();
		// Joining means the call itself has returned, while anything it posted to the main looper
		// is still queued.
		thread.join();
	}

	private List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		// ShadowLog keeps every message logged so far in the test, so this list grows across calls
		// instead of resetting.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startCreatesTheApplicationAndLaunchesDemo() throws Exception {
		Activity activity = launch();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(activity instanceof Demo);
		assertSame(activity, Demo.mContext);
	}

	@Test
	public void payReportsEachOutcomeToUnity() throws Exception {
		final Demo demo = (Demo) launch();
		String[] toasts = { "购买道具：[001] 成功！", "购买道具：[001] 失败！", "购买道具：[001] 取消！" };
		String[] messages = { "UI.WeimiBuyOk(001)", "UI.WeimiBuyFaild(001)", "UI.WeimiBuyFaild(001)" };
		try {
			for (int code = 1; code <= 3; code++) {
				GameInterface.setPayResult(code);
				// Codes 1 to 3 mean paid, failed and cancelled, and both 2 and 3 are sent to Unity
				// as WeimiBuyFaild.
				fromUnity(() -> demo.Pay("001"));
				shadowOf(Looper.getMainLooper()).idle();

				assertEquals(toasts[code - 1], ShadowToast.getTextOfLatestToast());
				List<String> sent = logged("Unity");
				// The list is cumulative, so after code 3 it holds three messages and the newest
				// is at index 2.
				assertEquals(code, sent.size());
				assertEquals(messages[code - 1], sent.get(code - 1));
			}
		} finally {
			// payResult is static, so this puts back the default of 2 before later tests run in
			// the same JVM.
			GameInterface.setPayResult(2);
		}
	}

	@Test
	public void moreGameAsksTheBillingSdkOnTheUiThread() throws Exception {
		final Demo demo = (Demo) launch();
		fromUnity(() -> demo.MoreGame());
		// No log line yet shows that MoreGame posted the billing call to the UI thread instead of
		// making it directly.
		assertFalse(logged("GameInterface").contains("viewMoreGames"));

		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("GameInterface").contains("viewMoreGames"));
	}

	@Test
	public void backAsksToExitAndCancelKeepsPlaying() throws Exception {
		Demo demo = (Demo) launch();
		assertFalse(demo.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// The negative button calls onCancelExit, and the idle that follows runs the toast that
		// this triggers.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(demo.isFinishing());
	}
}
