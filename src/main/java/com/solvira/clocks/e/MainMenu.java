/*
 * Entry menu: fills the ClockMenuFragment with the top-level list, then loads stored settings and
 * unlock state into the shared singletons that other screens read.
 */
package com.solvira.clocks.e;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class MainMenu extends FragmentActivity {

	ClockMenuFragment menuFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);

		// Find fragment 
		menuFragment = (ClockMenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragmentMenu);

		// Passes 0 as the level to list; the fragment is filled before the preferences below are
		// loaded.
		menuFragment.updateMenuList(0);
		
		// Load application settings
		SettingsData appSettings = SettingsData.getInstance();
		// Loads the stored settings into the SettingsData singleton, which other screens read
		// through getInstance, for example for setBackgroundColor.
		appSettings.loadSettingsPreferences(this);
		
		// Load application locked status
		ApplicationFlowData appFlow = ApplicationFlowData.getInstance();
		// Fills the ApplicationFlowData singleton, whose isUnlocked result PaymentActivity checks.
		appFlow.loadApplicationFlowPreferences(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	
	}
}
