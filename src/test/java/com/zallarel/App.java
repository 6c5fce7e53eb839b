/*
 * Test base class run by Robolectric. launch builds and resumes the activity named by the
 * package's launcher intent, and keeps it in d for the helpers.
 */
package com.zallarel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher intent does, and the helpers that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {

	ActivityController<? extends DiscoLight> controller;
	DiscoLight d;

	final DiscoLight launch() throws Exception {
		// The class comes from the launcher intent, so tests run whichever DiscoLight subclass the
		// manifest launches.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zallarel");
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(DiscoLight.class), intent).setup();
		d = controller.get();
		// idle(0) runs only tasks already due on the main looper.
		idle(0);
		return d;
	}

	final DiscoLight relaunch() throws Exception {
		// Needs an earlier launch. The old activity is paused, stopped and destroyed before the
		// new one starts.
		controller.pause().stop().destroy();
		return launch();
	}

	/**
	 * Advances the main looper's clock by millis and runs every task due by then.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// the light shows something other than the dark or idle colours
	final boolean lit() {
		Renderer r = d.renderer;
		// A gradient counts as lit if any of its colours differs from black and grey 80, 80, 80.
		for (int c : r.colors == null ? new int[] { r.color } : r.colors)
			if (c != Color.BLACK && c != Color.rgb(80, 80, 80))
				return true;
		return false;
	}

	final SharedPreferences prefs() {
		// The same file that StrobeOkListener writes strobeaccept to.
		return RuntimeEnvironment.getApplication().getSharedPreferences("zallarel", 0);
	}
}
