/*
 * Checks the rate prompt, the EULA and the banner and interstitial ads, reading the counters and
 * flags of the ad classes. promptAt stores a start count and uptime, launches afresh and returns
 * the dialog that appears within 300 ms.
 */
package com.zallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RateAdsTest extends App {

	// the dialog shown at this start, or null
	private AlertDialog promptAt(int start, int uptime) throws Exception {
		// Closes the previous activity first, so only one is alive.
		if (controller != null)
			controller.pause().stop().destroy();
		// nbrofstarts is stored one below start, so the coming launch is the given start.
		prefs().edit().putInt("nbrofstarts", start - 1).putInt("totuptime", uptime).commit();
		// Clears dialogs of earlier launches, so a null result means this launch showed none.
		ShadowAlertDialog.reset();
		launch();
		idle(300);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void assertOpensMarket() {
		Intent intent = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(d.marketUrl, intent.getDataString());
	}

	@Test
	public void ratePromptOnItsStartsUntilRated() throws Exception {
		// At start 4 the prompt needs an uptime over 80; start 5 gives none, while starts 6 and 18
		// prompt.
		assertTrue(promptAt(4, 81) != null);
		assertTrue(promptAt(4, 80) == null);
		assertTrue(promptAt(5, 0) == null);
		// The positive button does not mark the app rated; the negative one opens the market, and
		// start 18 then brings no prompt.
		promptAt(6, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(d.rated);
		promptAt(18, 0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertOpensMarket();
		assertTrue(promptAt(18, 0) == null);
		d.findViewById(R.id.btRate).performClick();
		assertOpensMarket();
	}

	@Test
	public void acceptedEulaLetsTheStrobeStart() throws Exception {
		launch();
		d.findViewById(R.id.btEULA).performClick();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(d.getString(R.string.eula), shadowOf(eula).getMessage());
		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("eula_new", 0).getBoolean("eula.accepted", false));
		d.strobeButton.performClick();
		// With the EULA accepted, the strobe starts at once without a caution dialog.
		d.startButton.performClick();
		assertTrue(d.strobing);
	}

	@Test
	public void bannerIsRenewedPausedAndDestroyed() throws Exception {
		launch();
		AdView banner = d.adView;
		assertSame(d.findViewById(R.id.adLayout), banner.getParent());
		// One request at launch and a second after about 30 s, so the banner is renewed on a
		// timer.
		assertEquals(1, banner.requests);
		idle(30300);
		assertEquals(2, banner.requests);
		controller.pause();
		assertTrue(banner.paused);
		controller.stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void interstitialIsShownOnlyWhileResumed() throws Exception {
		promptAt(6, 0);
		idle(500);
		assertEquals(1, d.interstitialAd.shown);
		prefs().edit().putInt("nbrofstarts", 10).commit();
		// Built already paused, the activity gets the interstitial's answer 500 ms later while not
		// resumed, so nothing is shown until resume.
		controller = Robolectric.buildActivity(DiscoLight.class).setup().pause();
		d = controller.get();
		idle(1000);
		assertEquals(0, d.interstitialAd.shown);
		controller.resume();
		Thread.sleep(100);
		idle(0);
		assertEquals(1, d.interstitialAd.shown);
	}
}
