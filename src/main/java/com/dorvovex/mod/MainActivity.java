/*
 * Builds a one-screen text report of user-agent strings. onCreate creates a WebView, which is
 * never put on screen, to read its default user agent and to load a stats page. It also gets the
 * MMS user agent and profile URL from two telephony helpers, and writes everything under enlarged
 * headings into a TextView. The WebView is kept in a field so onDestroy can release it.
 */
package com.dorvovex.mod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {
	private WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		wv = new WebView(this);
		String ua = wv.getSettings().getUserAgentString();
		
		TextView tv = new TextView(this);
		
		SpannableString text = new SpannableString("UserAgent of WebView\n\n");
		SpannableString text2 = new SpannableString("MMS UserAgent\n\n");
		SpannableString text3 = new SpannableString("MMSUA Prof URL\n\n");
		// Each span ends at its heading's length without the newlines ("UserAgent of WebView" is
		// 20 characters), so only the title is drawn 1.5 times larger.
		text.setSpan(new RelativeSizeSpan(1.5f), 0, 20, 0);
		text2.setSpan(new RelativeSizeSpan(1.5f), 0, 13, 0);
		text3.setSpan(new RelativeSizeSpan(1.5f), 0, 14, 0);
		
		wv.loadUrl("http://uastats.example/Useragent/uaphtml.php");
		
		tv.setText(text, TextView.BufferType.SPANNABLE);
		tv.append(ua + "\n\n");
		tv.append(text2);
		tv.append(getMMSUA() + "\n\n");
		tv.append(text3);
		tv.append(getMMSUAProfURL());
		
		// Replaces the layout set at the start, so the inflated views are discarded.
		setContentView(tv);
		
		Toast.makeText(getApplicationContext(), "URL successfully called on uastats Server", Toast.LENGTH_SHORT).show();
	}
	
	@SuppressLint("NewApi")
	private String getMMSUA(){
		String MmsUA;
		TelephonyManager telMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// getMmsUserAgent exists only from API 19; this runtime check is why the lint warning can
		// be suppressed.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			MmsUA = telMan.getMmsUserAgent();
		}else{
			MmsUA = "UNKNOWN because OS < KitKat (API 19)";
		}
		return MmsUA;
	}
	
	@SuppressLint("NewApi")
	private String getMMSUAProfURL(){
		String MmsProfUrl;
		TelephonyManager telMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			MmsProfUrl = telMan.getMmsUAProfUrl();
		}else{
			MmsProfUrl = "UNKNOWN because OS < KitKat (API 19)";
		}
		return MmsProfUrl;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; returning false keeps it from being shown.
		getMenuInflater().inflate(R.menu.main, menu);
		return false;
	}

	@Override
	protected void onDestroy() {
		// Frees the WebView held since onCreate before the activity itself is torn down.
		wv.destroy();
		super.onDestroy();
	}

}
