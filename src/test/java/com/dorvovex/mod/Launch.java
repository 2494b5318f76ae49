/*
 * Runs MainActivity under Robolectric and prints three things: the text of the first view in its
 * content frame, the last URL a shadowed WebView loaded, and the latest toast. Carrier answers the
 * MMS user agent and profile URL queries from system properties. LoadedWebView records itself on
 * every loadUrl, so the static field can be read after setup. MainActivityTest reuses both screen
 * and that field.
 */
package com.dorvovex.mod;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The start: Robolectric hosts MainActivity; this prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Stand-in for the phone's carrier settings: MMS values from -Dmms.ua and -Dmms.prof. */
	@Implements(TelephonyManager.class)
	public static class Carrier extends ShadowTelephonyManager {
		@Implementation
		protected String getMmsUserAgent() {
			// Returns null when the property is not set.
			return System.getProperty("mms.ua");
		}

		@Implementation
		protected String getMmsUAProfUrl() {
			return System.getProperty("mms.prof");
		}
	}

	/** Stand-in for the WebView's page load: keeps the last WebView. */
	@Implements(WebView.class)
	public static class LoadedWebView extends ShadowWebView {
		static LoadedWebView last;

		@Implementation
		protected void loadUrl(String url) {
			super.loadUrl(url);
			// Set after the superclass call, so last already holds the recorded URL; it is static
			// and shared across tests.
			last = this;
		}
	}

	static TextView screen(MainActivity activity) {
		// Assumes the content frame's first child is a TextView; any other view throws
		// ClassCastException.
		return (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void start() {
		// Throws NullPointerException if no WebView called loadUrl, because last would still be
		// null.
		System.out.println(screen(Robolectric.setupActivity(MainActivity.class)).getText() + "\n"
				+ LoadedWebView.last.getLastLoadedUrl() + "\n" + ShadowToast.getTextOfLatestToast());
	}
}
