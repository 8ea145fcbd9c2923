/*
 * Drives MainActivity under Robolectric and checks what the page and the user see: the first URL,
 * load-error handling, network and screen events sent to the page, the stb frame calls, the
 * surface callbacks, the Menu and Back dialogs, and the return to full screen. Each test gets a
 * freshly set-up activity. Helpers read the WebView shadow and idle the main looper, so posted
 * work such as recreate or dialog clicks runs before assertions. After a recreate,
 * controller.get() returns the new activity, while the activity field keeps the old one.
 */
package com.rensania.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.clientebox.stb.R;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// The first test reads the loaded URL without idling, so the load posted in onCreate has
		// already run by the end of setup().
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs everything queued on the main looper, such as posted loads, recreate and dialog click
	 * handlers.
	 */
	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Goes through controller.get() rather than activity, so after a recreate it reads the new
	 * activity's WebView.
	 */
	private ShadowWebView page() {
		return shadowOf(controller.get().webView);
	}

	/**
	 * Only the most recent script is kept, so tests evaluate a marker to tell that no new event
	 * arrived.
	 */
	private String js() {
		return page().getLastEvaluatedJavascript();
	}

	private MainActivity.ViewLayoutHelper stb() {
		return (MainActivity.ViewLayoutHelper) page().getJavascriptInterface("stb");
	}

	private void broadcast(String action) {
		activity.sendBroadcast(new Intent(action));
		idle();
	}

	/**
	 * Sends only the key-down, which onKeyDown acts on, and returns the newest dialog of any
	 * origin.
	 */
	private AlertDialog press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startsFullscreenWithThePortalAndPlayer() {
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				activity.getWindow().getDecorView().getSystemUiVisibility());
		// native is players[0] because nothing is saved yet.
		assertEquals("http://localhost:8080/?player=native", page().getLastLoadedUrl());
	}

	/**
	 * An error followed by page finished must hide the WebView and show the networking dialog.
	 * Both error tests start from here.
	 */
	private AlertDialog failLoading() {
		page().getWebViewClient().onReceivedError(activity.webView,
				WebViewClient.ERROR_HOST_LOOKUP, "", "");
		page().getWebViewClient().onPageFinished(activity.webView, "");
		assertEquals(View.INVISIBLE, activity.webView.getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.networking), shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void loadErrorRetryReloadsInANewActivity() {
		failLoading().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Retry recreates the activity, so the new instance is visible again and loads the same
		// saved player.
		assertNotSame(activity, controller.get());
		assertEquals(View.VISIBLE, controller.get().webView.getVisibility());
		assertEquals("http://localhost:8080/?player=native", page().getLastLoadedUrl());
	}

	@Test
	public void cancellingTheLoadErrorFinishes() {
		// Cancelling the dialog, rather than pressing OK, finishes the activity.
		failLoading().cancel();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadSuccessMarksTheNetworkConnected() {
		// Finishing the loaded URL with no prior error counts as the network being up.
		page().getWebViewClient().onPageFinished(activity.webView, page().getLastLoadedUrl());
		assertTrue(activity.networkConnected);
	}

	/**
	 * A null state installs no active network. Otherwise it installs an Ethernet NetworkInfo whose
	 * detailed state matches, and then sends the connectivity broadcast.
	 */
	private void network(NetworkInfo.State state) {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				state == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState
						.valueOf(state.name()), ConnectivityManager.TYPE_ETHERNET, 0, true, state));
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	@Test
	public void networkChangesReachThePageOncePerChange() {
		network(NetworkInfo.State.CONNECTED);
		assertEquals("device.OnEvent(5)", js());
		// This marker shows that the next two changes send nothing: both a repeated CONNECTED and
		// CONNECTING leave it as the last script.
		activity.webView.evaluateJavascript("mark", null);
		network(NetworkInfo.State.CONNECTED);
		network(NetworkInfo.State.CONNECTING);
		assertEquals("mark", js());
		// Losing the network entirely sends 6.
		network(null);
		assertEquals("device.OnEvent(6)", js());
	}

	@Test
	public void screenEventsReachThePageOnceEnabled() {
		// With screen events still disabled, nothing is evaluated, and the page load has evaluated
		// nothing either, so js() is null.
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(js());
		stb().enableScreenEvents(true);
		broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals("device.OnEvent(3)", js());
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("device.OnEvent(4)", js());
	}

	/**
	 * Reads margins and size from the layout params that the stb calls set, not from the laid-out
	 * bounds.
	 */
	private static int[] box(View view) {
		ViewGroup.MarginLayoutParams box = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		return new int[] {box.leftMargin, box.topMargin, box.width, box.height};
	}

	@Test
	public void pageMovesShowsHidesAndCentresTheVideoFrame() {
		// The test expects 10.2 to become a left margin of 11 and the unchanged repeat to be
		// refused.
		assertTrue(stb().place(10.2f, 20, 640, 360));
		assertArrayEquals(new int[] {11, 20, 640, 360}, box(activity.videoFrame));
		assertFalse(stb().place(10.2f, 20, 640, 360));
		stb().hide();
		assertEquals(View.INVISIBLE, activity.videoFrame.getVisibility());
		stb().show();
		assertEquals(View.VISIBLE, activity.videoFrame.getVisibility());
		idle();
		// Centring gives both overlays the same 320 by 180 box, offset to 160 and 90 on the test
		// display.
		assertTrue(stb().center(320, 180));
		assertArrayEquals(new int[] {160, 90, 320, 180}, box(activity.overlayView));
		assertArrayEquals(new int[] {160, 90, 320, 180}, box(activity.overlayPanel));
	}

	private static Iterable<SurfaceHolder.Callback> callbacks(SurfaceView view) {
		return shadowOf(view).getFakeSurfaceHolder().getCallbacks();
	}

	@Test
	public void surfacesAreKeptWhileTheyExist() {
		boolean[] keptOn = {false};
		// The proxy records whether setKeepScreenOn(true) was called and returns null from every
		// method.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					keptOn[0] |= method.getName().equals("setKeepScreenOn") && (Boolean) args[0];
					return null;
				});
		// The same proxy holder goes to both views' callbacks. Created stores it in
		// SurfaceController, and destroyed clears it.
		callbacks(activity.overlayView).forEach(callback -> callback.surfaceCreated(holder));
		assertTrue(keptOn[0]);
		callbacks(activity.overlayPanel).forEach(callback -> callback.surfaceCreated(holder));
		assertSame(holder, activity.surfaceController.mainSurface);
		assertSame(holder, activity.surfaceController.playerSurface);
		callbacks(activity.overlayView).forEach(callback -> callback.surfaceDestroyed(holder));
		callbacks(activity.overlayPanel).forEach(callback -> callback.surfaceDestroyed(holder));
		assertNull(activity.surfaceController.mainSurface);
		assertNull(activity.surfaceController.playerSurface);
	}

	@Test
	public void menuPicksAnotherPlayerAndReloadsWithIt() {
		// Menu lists the players array in order. Choosing index 1, html5, saves it and recreates
		// the activity with html5 in the URL.
		ShadowAlertDialog picker = shadowOf(press(KeyEvent.KEYCODE_MENU));
		assertArrayEquals(new CharSequence[] {"native", "html5"}, picker.getItems());
		picker.clickOnItem(1);
		idle();
		assertNotSame(activity, controller.get());
		assertEquals("http://localhost:8080/?player=html5", page().getLastLoadedUrl());
	}

	@Test
	public void pickingTheCurrentPlayerChangesNothing() {
		// Choosing players[0], which is already current, keeps the same activity and stores no
		// player key.
		shadowOf(press(KeyEvent.KEYCODE_MENU)).clickOnItem(0);
		idle();
		assertSame(activity, controller.get());
		assertNull(activity.settings.load("player", null));
	}

	@Test
	public void backAsksThenFinishes() {
		// Back only opens the dialog, and finishing waits for the OK click.
		AlertDialog dialog = press(KeyEvent.KEYCODE_BACK);
		assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fullscreenReturnsWhenTheSystemBarsDo() {
		View decor = activity.getWindow().getDecorView();
		int fullscreen = decor.getSystemUiVisibility();
		// Clearing the flags and dispatching the change makes the activity's listener restore full
		// screen.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(fullscreen, decor.getSystemUiVisibility());
	}
}
