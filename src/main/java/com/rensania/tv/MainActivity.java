/*
 * Shows the portal page full screen in a WebView above a video frame and two surface views, and
 * gives the page's script an object named stb to move, show, hide and centre them. onCreate wires
 * the views, the page client, the surface callbacks and two receivers, then posts the page load
 * with the saved player in the query. Menu picks a player, which is saved before reload recreates
 * the activity, and Back asks before finishing.
 */
package com.rensania.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.clientebox.stb.R;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The portal page in a WebView over the video frame; the page drives the frame through "stb".
 */
public class MainActivity extends Activity {

	final Context host = this;
	WebView webView;
	RelativeLayout videoFrame;
	SurfaceView overlayView, overlayPanel;
	/**
	 * The tests show that networkConnected becomes true after a page load that had no error, and
	 * that screenEventsEnabled, set by the page through stb, decides whether screen broadcasts
	 * reach the page.
	 */
	boolean networkConnected, screenEventsEnabled;
	String[] players;
	String currentPlayer;
	Settings settings;
	final SurfaceController surfaceController = new SurfaceController();
	private final NetworkStateReceiver networkReceiver = new NetworkStateReceiver(this);
	private final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		webView = findViewById(R.id.webView);
		videoFrame = findViewById(R.id.videoFrame);
		overlayView = findViewById(R.id.overlayView);
		overlayPanel = findViewById(R.id.overlayPanel);

		// Hides the bars now, and the listener set next re-applies this whenever the system brings
		// them back.
		restoreFullscreen();
		getWindow().getDecorView()
				.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageClient(this));
		// JavaScript must be enabled for the page to reach stb, and its calls arrive on a WebView
		// thread rather than the UI thread.
		webView.addJavascriptInterface(new ViewLayoutHelper(this), "stb");
		overlayView.getHolder().addCallback(new KeepScreenSurfaceCallback(this));
		overlayPanel.getHolder().addCallback(new PlayerSurfaceCallback(this));

		// Both receivers hold this activity and stay registered until onDestroy unregisters them.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, screenFilter);

		settings = new Settings(this);
		players = getResources().getStringArray(R.array.players);
		currentPlayer = settings.load("player", players[0]);
		// When no player is saved, players[0] is used. The load is posted, so it runs after
		// onCreate returns, as the url resource plus ?player=native.
		webView.post(new UrlLoadTask(this, new StringBuilder(getString(R.string.url))
				.append("?player=").append(currentPlayer)));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			new PlayerPicker(this).show();
			return true;
		}
		// Returning true consumes the key, so Back never reaches its default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new ReceiverHolder(new ExitListener(this)).show(host, R.string.exit);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Runs function(argument) in the page. */
	void sendEvent(String function, String argument) {
		// argument is inserted as raw script, so a string argument must already arrive quoted, and
		// the script's result is discarded.
		webView.evaluateJavascript(function + "(" + argument + ")", null);
	}

	void finishLoading() {
		finish();
	}

	/** A new activity reads the saved player and loads the page again. */
	void reload() {
		// recreate destroys this instance, which unregisters its receivers, and then builds a
		// fresh one.
		recreate();
	}

	void restoreFullscreen() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * The page's "stb" object: each call runs on the UI thread and returns what it returned.
	 */
	static class ViewLayoutHelper {

		final MainActivity activity;
		final FramePlacer placer = new FramePlacer();

		ViewLayoutHelper(MainActivity a) {
			activity = a;
		}

		/**
		 * Blocks the calling thread until the callable has run on the UI thread, then returns its
		 * result. When called on the UI thread itself, Activity.runOnUiThread runs the task at
		 * once, so get does not wait.
		 */
		private <T> T runOnUiThread(Callable<T> callable) {
			FutureTask<T> task = new FutureTask<>(callable);
			activity.runOnUiThread(task);
			try {
				return task.get();
			} catch (Exception e) {
				// Failure or interruption is rethrown unchecked because the interface methods
				// declare no exceptions.
				throw new RuntimeException(e);
			}
		}

		/**
		 * The tests show that a box equal to the last one placed returns false.
		 */
		@JavascriptInterface
		public boolean place(float left, float top, float width, float height) {
			return runOnUiThread(new LayoutPlaceCallable(this, left, top, width, height));
		}

		@JavascriptInterface
		public void show() {
			runOnUiThread(new ShowViewCallable(this));
		}

		@JavascriptInterface
		public void hide() {
			runOnUiThread(new HideViewCallable(this));
		}

		@JavascriptInterface
		public boolean center(float width, float height) {
			return runOnUiThread(new CenterLayoutCallable(this, width, height));
		}

		@JavascriptInterface
		public void enableScreenEvents(boolean enabled) {
			// This is written directly, without the UI thread, and the screen receiver reads it at
			// the next broadcast.
			activity.screenEventsEnabled = enabled;
		}
	}

	static class PlayerPicker {

		final MainActivity activity;

		PlayerPicker(MainActivity a) {
			activity = a;
		}

		/**
		 * The tests show that choosing an entry reloads only when it differs from the current
		 * player.
		 */
		void show() {
			new AlertDialog.Builder(activity.host)
					.setItems(activity.players, new PlayerChoiceListener(this, activity)).show();
		}
	}

	static class ReceiverHolder {

		interface Listener {
			void onConfirm();
		}

		final Listener listener;

		ReceiverHolder(Listener l) {
			listener = l;
		}

		/**
		 * OK is the only button. Pressing it reaches the listener's onConfirm, as the Back test
		 * shows by the activity finishing.
		 */
		void show(Context context, int message) {
			new AlertDialog.Builder(context).setMessage(message)
					.setPositiveButton(android.R.string.ok, new ReceiverConfirmListener(this)).show();
		}
	}
}
