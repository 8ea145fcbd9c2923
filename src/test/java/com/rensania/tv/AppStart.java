/*
 * Starts MainActivity through Robolectric's full setup and prints the first page URL it loaded. It
 * asserts nothing, so it fails only if startup throws.
 */
package com.rensania.tv;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Loaded " + shadowOf(activity.webView).getLastLoadedUrl());
	}
}
