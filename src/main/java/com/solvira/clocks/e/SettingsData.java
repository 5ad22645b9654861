/*
 * Keeps the background colour read from the "settings" preferences and turns a minute count into
 * the words read on a 12-hour dial. The words come out either as one string or as one asset sound
 * file per word. Both forms come from getAnalogWords, so what is shown and what is said always
 * match.
 */
package com.solvira.clocks.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds the application settings and reads a time in words as on an analog clock. One shared
 * instance, like ApplicationFlowData.
 */
public class SettingsData {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static SettingsData mInstance = new SettingsData();

	// Background colour of the screens when none is saved
	private static final int DEFAULT_BACKGROUND_COLOR = 0xFFFFF8E1;

	// Number words 1 to 29; index 0 is not said
	private static final String[] arrNumberWords = {"", "one", "two", "three", "four", "five",
			"six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen",
			"fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty", "twenty-one",
			"twenty-two", "twenty-three", "twenty-four", "twenty-five", "twenty-six",
			"twenty-seven", "twenty-eight", "twenty-nine"};

	private int nBackgroundColor = DEFAULT_BACKGROUND_COLOR;

	public static SettingsData getInstance() {
		return mInstance;
	}

	public void loadSettingsPreferences(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		// The default stays until this runs, and also when the key is missing.
		nBackgroundColor = sp.getInt("backgroundColor", DEFAULT_BACKGROUND_COLOR);
	}

	public void setBackgroundColor(View view) {
		view.setBackgroundColor(nBackgroundColor);
	}

	/**
	 * The time in words on a 12-hour dial, like "quarter to four" for 3:45 (225 minutes).
	 */
	public String getAnalogTextReader(int totalMinutes) {
		// For 3:01 (181) this is "one minute past three".
		return TextUtils.join(" ", getAnalogWords(totalMinutes));
	}

	/**
	 * The same words as getAnalogTextReader, one asset sound file a word, in the order said.
	 */
	public ArrayList<String> getMinuteReaderInstruction(int totalMinutes) {
		ArrayList<String> arrFiles = new ArrayList<String>();
		for (String szWord : getAnalogWords(totalMinutes)) {
			// "o'clock" is in oclock.wav, "twenty-one" in twentyone.wav
			arrFiles.add("sounds/" + szWord.replaceAll("[^a-z]", "") + ".wav");
		}
		return arrFiles;
	}

	private ArrayList<String> getAnalogWords(int totalMinutes) {
		// A negative totalMinutes gives a negative remainder and an index below zero further on.
		// Hours above 23 still work, because getHourWord wraps them.
		int nMinute = totalMinutes % 60;
		int nHour = totalMinutes / 60;
		ArrayList<String> arrWords = new ArrayList<String>();
		if (nMinute == 0) {
			arrWords.add(getHourWord(nHour));
			arrWords.add("o'clock");
			return arrWords;
		}
		// Up to half past the minutes count past this hour, then to the next one
		int nCount = (nMinute <= 30) ? nMinute : 60 - nMinute;
		if (nCount == 15) {
			arrWords.add("quarter");
		} else if (nCount == 30) {
			arrWords.add("half");
		} else {
			arrWords.add(arrNumberWords[nCount]);
			arrWords.add((nCount == 1) ? "minute" : "minutes");
		}
		arrWords.add((nMinute <= 30) ? "past" : "to");
		// For "to" the next hour is named: 23:50 gives hour 24, and getHourWord turns that into
		// twelve.
		arrWords.add(getHourWord((nMinute <= 30) ? nHour : nHour + 1));
		return arrWords;
	}

	// Hours 0 and 12 are twelve on the dial
	private String getHourWord(int nHour) {
		// For example, 0 gives (0+11)%12+1 = 12 and 13 gives 24%12+1 = 1.
		return arrNumberWords[(nHour + 11) % 12 + 1];
	}
}
