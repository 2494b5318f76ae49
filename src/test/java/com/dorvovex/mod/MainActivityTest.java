/*
 * Checks what MainActivity shows and does: the heading-and-value text with enlarged headings, the
 * page load and toast, the options menu, and the fallback text on older API levels. The static
 * block sets the properties read by Launch.Carrier before any test runs, so the MMS values appear
 * as A and B. Each call to screen builds a fresh activity and reads its first content child.
 */
package com.dorvovex.mod;

import static org.junit.Assert.*;

import android.os.Build;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static {
		System.setProperty("mms.ua", "A");
		System.setProperty("mms.prof", "B");
	}

	static CharSequence screen() {
		return Launch.screen(Robolectric.setupActivity(MainActivity.class)).getText();
	}

	@Test
	public void showsHeadingsAndValues() {
		// Must be set before the activity is built so the WebView user agent shows as W.
		RoboWebSettings.setDefaultUserAgentOverride("W");
		Spanned text = (Spanned) screen();
		assertEquals("UserAgent of WebView\n\nW\n\nMMS UserAgent\n\nA\n\nMMSUA Prof URL\n\nB", text.toString());
		String enlarged = "";
		for (RelativeSizeSpan span : text.getSpans(0, text.length(), RelativeSizeSpan.class)) {
			// Records each RelativeSizeSpan as factor and covered text, e.g. 1.5:MMS UserAgent|,
			// in the order getSpans returns them.
			enlarged += span.getSizeChange() + ":" + text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + "|";
		}
		assertEquals("1.5:UserAgent of WebView|1.5:MMS UserAgent|1.5:MMSUA Prof URL|", enlarged);
	}

	@Test
	public void loadsUastatsPage() {
		// The destroy step is needed for the wasDestroyCalled check below.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals("http://uastats.example/Useragent/uaphtml.php", Launch.LoadedWebView.last.getLastLoadedUrl());
		assertTrue(Launch.LoadedWebView.last.wasDestroyCalled());
		assertEquals("URL successfully called on uastats Server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inflatesMenuButShowsNone() {
		RoboMenu menu = new RoboMenu();
		// The menu is inflated but the method returns false, so the Settings item exists while no
		// menu is shown.
		assertFalse(Robolectric.setupActivity(MainActivity.class).onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void readsUnknownBelowKitKat() {
		// Sets SDK_INT to 18, one below KitKat's 19, before screen builds the activity.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		String unknown = "\n\nUNKNOWN because OS < KitKat (API 19)";
		assertTrue(screen().toString().endsWith("MMS UserAgent" + unknown + "\n\nMMSUA Prof URL" + unknown));
	}
}
