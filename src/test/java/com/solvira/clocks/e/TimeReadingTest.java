/*
 * Checks time reading in SettingsData and TimeReaderData. It covers the English phrase for each
 * minute of the day and the asset files that say it word for word. It also covers the raw sounds
 * for hours, minutes and am/pm, and the background colour loaded from the settings preferences.
 * Times are minutes since midnight, so 3*60 + 15 is 03:15.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TimeReadingTest {

	/**
	 * The singleton is shared by all tests here; only the colour test changes it, through
	 * loadSettingsPreferences.
	 */
	private final SettingsData settings = SettingsData.getInstance();

	@Test
	public void analogReaderNamesEachKindOfTime() {
		assertEquals("three o'clock", settings.getAnalogTextReader(3*60));
		assertEquals("quarter past three", settings.getAnalogTextReader(3*60 + 15));
		assertEquals("half past three", settings.getAnalogTextReader(3*60 + 30));
		assertEquals("quarter to four", settings.getAnalogTextReader(3*60 + 45));
		assertEquals("seven minutes past three", settings.getAnalogTextReader(3*60 + 7));
		assertEquals("one minute past three", settings.getAnalogTextReader(3*60 + 1));
		assertEquals("ten minutes to four", settings.getAnalogTextReader(3*60 + 50));
		// Past half past, the reader counts toward the next hour: at 3:39 that is 60 - 39 = 21
		// minutes to four, written with a hyphen.
		assertEquals("twenty-one minutes to four", settings.getAnalogTextReader(3*60 + 39));
		// A 12-hour dial: midnight and noon are twelve, and 23:45 is a quarter to twelve
		assertEquals("twelve o'clock", settings.getAnalogTextReader(0));
		assertEquals("one o'clock", settings.getAnalogTextReader(13*60));
		assertEquals("quarter to twelve", settings.getAnalogTextReader(23*60 + 45));
	}

	@Test
	public void everyTimeIsSaidWordForWordFromAssetFiles() throws Exception {
		Context context = TestSupport.app();
		// Covers all 1440 minutes of a day.
		for (int nMinutes = 0; nMinutes < 24*60; nMinutes++) {
			ArrayList<String> arrFiles = settings.getMinuteReaderInstruction(nMinutes);
			String[] arrWords = settings.getAnalogTextReader(nMinutes).split(" ");
			assertEquals(arrWords.length, arrFiles.size());
			for (int i = 0; i < arrWords.length; i++) {
				// Each word maps to sounds/<word>.wav with apostrophes and hyphens dropped, so
				// "o'clock" gives sounds/oclock.wav and "twenty-one" gives sounds/twentyone.wav.
				// openFd throws if the file is not among the assets.
				assertEquals("sounds/" + arrWords[i].replace("'", "").replace("-", "") + ".wav", arrFiles.get(i));
				context.getAssets().openFd(arrFiles.get(i)).close();
			}
		}
	}

	@Test
	public void timeReaderUsesATwelveHourDialAndSplitsAmFromPm() {
		TimeReaderData timeReader = new TimeReaderData();
		assertEquals(R.raw.dl_hour_12, timeReader.getDLSoundHourResource(0));
		assertEquals(R.raw.dl_hour_12, timeReader.getDLSoundHourResource(12));
		assertEquals(R.raw.dl_hour_01, timeReader.getDLSoundHourResource(13));
		// Hour 11 still gives am, and hour 12 already gives pm.
		assertEquals(R.raw.time_am, timeReader.getSoundAmPmResource(11));
		assertEquals(R.raw.time_pm, timeReader.getSoundAmPmResource(12));
		assertEquals(R.raw.dl_min_59, timeReader.getDLSoundMinuteResource(59));
		assertEquals("one minute", TestSupport.app().getString(timeReader.getDLTextMinuteResource(1)));
	}

	@Test
	public void backgroundIsTheSavedColourOrTheDefault() {
		Context context = TestSupport.app();
		View view = new View(context);
		settings.loadSettingsPreferences(context);
		settings.setBackgroundColor(view);
		// The colour shown when nothing is saved is taken as the default for the last check.
		int nDefault = ((ColorDrawable) view.getBackground()).getColor();

		// commit() writes synchronously, so the reload right after it sees the new value.
		context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("backgroundColor", 0xFF00FF00).commit();
		settings.loadSettingsPreferences(context);
		settings.setBackgroundColor(view);
		assertEquals(0xFF00FF00, ((ColorDrawable) view.getBackground()).getColor());

		// Clearing the file must bring back the default colour.
		context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().clear().commit();
		settings.loadSettingsPreferences(context);
		settings.setBackgroundColor(view);
		assertEquals(nDefault, ((ColorDrawable) view.getBackground()).getColor());
	}
}
