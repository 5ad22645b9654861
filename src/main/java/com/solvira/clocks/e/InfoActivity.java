/*
 * Shows an information page from the app's assets in a white WebView on the app background colour,
 * and returns to the main menu on back.
 */
package com.solvira.clocks.e;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		SettingsData appSettings = SettingsData.getInstance();
		appSettings.setBackgroundColor(findViewById(R.id.screenInfo));
		
		WebView wv = (WebView) findViewById(R.id.webview);
		wv.setBackgroundColor(Color.WHITE);
		// The asset file name comes from a string resource, so each locale can point at its own
		// page.
		wv.loadUrl("file:///android_asset/" + getString(R.string.infopage_filename));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		ApplicationFlowData applFlow = ApplicationFlowData.getInstance();
		applFlow.startMainMenuActivity(this);
	}

	public void onBack(View view) {
		onBackPressed();
	}
}
