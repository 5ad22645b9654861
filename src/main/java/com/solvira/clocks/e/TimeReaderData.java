/*
 * Maps a time's parts to the raw sound and string resources that say or show them, by lookup in
 * fixed tables. Hours use a 12-entry table, minutes use two 60-entry tables, and am or pm follows
 * the 24-hour hour. The tables are static and only read, so every instance gives the same answers.
 * A clock screen passes the same 0..23 hour to the hour and am/pm methods and gets three sounds,
 * as in dl_hour_03, dl_min_00, time_am for 3:00.
 */
package com.solvira.clocks.e;

/**
 * Sounds and texts that name the parts of a time. Hours are on a 12-hour dial.
 */
public class TimeReaderData {

	// Hour sounds by hour of the dial; index 0 is twelve
	private static final int[] arrSoundHours = {
			R.raw.dl_hour_12, R.raw.dl_hour_01, R.raw.dl_hour_02, R.raw.dl_hour_03, R.raw.dl_hour_04, R.raw.dl_hour_05,
			R.raw.dl_hour_06, R.raw.dl_hour_07, R.raw.dl_hour_08, R.raw.dl_hour_09, R.raw.dl_hour_10, R.raw.dl_hour_11};

	// Minute sounds 0 to 59
	private static final int[] arrSoundMinutes = {
			R.raw.dl_min_00, R.raw.dl_min_01, R.raw.dl_min_02, R.raw.dl_min_03, R.raw.dl_min_04, R.raw.dl_min_05,
			R.raw.dl_min_06, R.raw.dl_min_07, R.raw.dl_min_08, R.raw.dl_min_09, R.raw.dl_min_10, R.raw.dl_min_11,
			R.raw.dl_min_12, R.raw.dl_min_13, R.raw.dl_min_14, R.raw.dl_min_15, R.raw.dl_min_16, R.raw.dl_min_17,
			R.raw.dl_min_18, R.raw.dl_min_19, R.raw.dl_min_20, R.raw.dl_min_21, R.raw.dl_min_22, R.raw.dl_min_23,
			R.raw.dl_min_24, R.raw.dl_min_25, R.raw.dl_min_26, R.raw.dl_min_27, R.raw.dl_min_28, R.raw.dl_min_29,
			R.raw.dl_min_30, R.raw.dl_min_31, R.raw.dl_min_32, R.raw.dl_min_33, R.raw.dl_min_34, R.raw.dl_min_35,
			R.raw.dl_min_36, R.raw.dl_min_37, R.raw.dl_min_38, R.raw.dl_min_39, R.raw.dl_min_40, R.raw.dl_min_41,
			R.raw.dl_min_42, R.raw.dl_min_43, R.raw.dl_min_44, R.raw.dl_min_45, R.raw.dl_min_46, R.raw.dl_min_47,
			R.raw.dl_min_48, R.raw.dl_min_49, R.raw.dl_min_50, R.raw.dl_min_51, R.raw.dl_min_52, R.raw.dl_min_53,
			R.raw.dl_min_54, R.raw.dl_min_55, R.raw.dl_min_56, R.raw.dl_min_57, R.raw.dl_min_58, R.raw.dl_min_59};

	// Minute texts 0 to 59
	private static final int[] arrTextMinutes = {
			R.string.dl_min_00, R.string.dl_min_01, R.string.dl_min_02, R.string.dl_min_03, R.string.dl_min_04, R.string.dl_min_05,
			R.string.dl_min_06, R.string.dl_min_07, R.string.dl_min_08, R.string.dl_min_09, R.string.dl_min_10, R.string.dl_min_11,
			R.string.dl_min_12, R.string.dl_min_13, R.string.dl_min_14, R.string.dl_min_15, R.string.dl_min_16, R.string.dl_min_17,
			R.string.dl_min_18, R.string.dl_min_19, R.string.dl_min_20, R.string.dl_min_21, R.string.dl_min_22, R.string.dl_min_23,
			R.string.dl_min_24, R.string.dl_min_25, R.string.dl_min_26, R.string.dl_min_27, R.string.dl_min_28, R.string.dl_min_29,
			R.string.dl_min_30, R.string.dl_min_31, R.string.dl_min_32, R.string.dl_min_33, R.string.dl_min_34, R.string.dl_min_35,
			R.string.dl_min_36, R.string.dl_min_37, R.string.dl_min_38, R.string.dl_min_39, R.string.dl_min_40, R.string.dl_min_41,
			R.string.dl_min_42, R.string.dl_min_43, R.string.dl_min_44, R.string.dl_min_45, R.string.dl_min_46, R.string.dl_min_47,
			R.string.dl_min_48, R.string.dl_min_49, R.string.dl_min_50, R.string.dl_min_51, R.string.dl_min_52, R.string.dl_min_53,
			R.string.dl_min_54, R.string.dl_min_55, R.string.dl_min_56, R.string.dl_min_57, R.string.dl_min_58, R.string.dl_min_59};

	public int getDLSoundHourResource(int hour) {
		// Takes a 24-hour or 12-hour value. 15 gives index 3 (dl_hour_03), and 0 and 12 both give
		// index 0, the twelve sound. A negative hour gives a negative index and throws
		// ArrayIndexOutOfBoundsException.
		return arrSoundHours[hour % 12];
	}

	public int getDLSoundMinuteResource(int minute) {
		// Nothing is wrapped here: the minute must be 0..59, or ArrayIndexOutOfBoundsException is
		// thrown.
		return arrSoundMinutes[minute];
	}

	// Hours 0 to 11 are "am", 12 to 23 "pm"
	public int getSoundAmPmResource(int hour) {
		// This needs the full 0..23 hour, not the dial hour; passing hour % 12 would always give
		// am.
		return (hour < 12) ? R.raw.time_am : R.raw.time_pm;
	}

	public int getDLTextMinuteResource(int minute) {
		// Also 0..59 with no wrap; an index here names the same minute as in the sound table.
		return arrTextMinutes[minute];
	}
}
