/*
 * Shows the submenu for one lesson: it takes a lesson id and a title resource id from the
 * launching Intent, passes the id to the ClockSubmenuFragment, and shows the title. Back always
 * leads to the main menu.
 */
package com.solvira.clocks.e;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class LessonMenu extends FragmentActivity {

	ClockSubmenuFragment menuFragment;

	private int parentId;
	
	private int lessonId;
	
	private int resourceLessonName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_menu);

		// Find fragment 
		menuFragment = (ClockSubmenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragmentSubmenu);

		SettingsData appSettings = SettingsData.getInstance();
		appSettings.setBackgroundColor(findViewById(R.id.screenLessonMenu));
		
		// Create submenu content
		Intent intent = getIntent();

		// Extras are read only for the ACTION_LESSON_MENU action; for any other action the fields
		// keep their int default of 0, and a matching action without the extra gives -1.
		if (Constants.ACTION_LESSON_MENU.equals(intent.getAction())) {
			parentId = intent.getIntExtra(Constants.MENU_PARENT_ID, -1);
			lessonId = intent.getIntExtra(Constants.MENU_ID, -1);
			// Here MENU_ACTIVITY_TYPE carries a string resource id, which is later passed to
			// setText.
			resourceLessonName = intent.getIntExtra(Constants.MENU_ACTIVITY_TYPE, -1);
		} 	
		
		menuFragment.updateSubmenuList(lessonId);
		
		TextView txtTitle = (TextView) findViewById(R.id.textLessonTitle);
		txtTitle.setText(resourceLessonName);
	}

	/**
	 * super.onBackPressed is not called, so back does not finish this activity; it only starts the
	 * main menu through ApplicationFlowData.
	 */
	@Override
	public void onBackPressed() {
		ApplicationFlowData applFlow = ApplicationFlowData.getInstance();
		applFlow.startMainMenuActivity(this);
	}
	
	public void onBack(View view) {
		onBackPressed();
	}
}
