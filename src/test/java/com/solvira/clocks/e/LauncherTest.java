/*
 * Resolves the launcher intent through the package manager and checks that it names MainMenu. It
 * then builds that activity with the same intent and checks that its menu has ten entries.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher activity, started as the launcher does, shows the
 * main menu. Run alone it prints the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherShowsMainMenuRows() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(MainMenu.class.getName(), info.activityInfo.name);

		MainMenu activity = (MainMenu) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		ListView list = activity.menuFragment.getListView();
		// The 4000-pixel-tall layout makes the list create child views for its rows, so getChildAt
		// can reach every row.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		assertEquals(10, list.getAdapter().getCount());
		// Only rows the layout created as children are printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText() + "  "
					+ ((TextView) list.getChildAt(i).findViewById(R.id.txtStatus)).getText());
		}
	}
}
