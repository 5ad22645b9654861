/*
 * Keeps one time of day as a minute count and turns two hand views to match it. moveMinutes and
 * the three button handlers change the time, then pass the new hours and minutes to updateTimeInfo
 * for subclasses. onCreate must run first, because the hand views it finds are the ones
 * moveMinutes turns.
 */
package com.solvira.clocks.e;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the theory screens with a clock. It keeps the clock's time, 0:00 when the screen opens,
 * and turns the hands to it.
 */
public class BaseClockActivity extends BaseTheoryActivity {

	// Length of an animated turn of the hands, in milliseconds
	private static final int HAND_TURN_DURATION = 500;

	protected View layoutClockFrame;
	private View imgClockHourHand;
	private View imgClockMinuteHand;

	// Time of the clock in minutes after 0:00, from 0 to 24*60-1
	private int nClockMinutes = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These lookups return null unless the subclass set a layout with these ids before calling
		// onCreate.
		layoutClockFrame = findViewById(R.id.layoutClockFrame);
		imgClockHourHand = findViewById(R.id.imgClockHourHand);
		imgClockMinuteHand = findViewById(R.id.imgClockMinuteHand);
	}

	/**
	 * Moves the time by the given minutes (negative moves it back), turns the hands and tells
	 * updateTimeInfo the new time, hours 0 to 23.
	 */
	public void moveMinutes(int minutes, boolean animate) {
		// The second modulo keeps negative sums in 0..1439. For example, 210 (3:30) minus 240
		// gives -30 % 1440 = -30, then +1440 = 1410, which is 23:30.
		nClockMinutes = ((nClockMinutes + minutes) % (24*60) + 24*60) % (24*60);
		int nHours = nClockMinutes / 60;
		int nMinutes = nClockMinutes % 60;
		// 30 degrees an hour and 0.5 a minute for the hour hand, 6 a minute for the minute hand
		turnHand(imgClockHourHand, (nHours % 12) * 30 + nMinutes * 0.5f, minutes * 0.5f, animate);
		// At 3:30 the hour hand stands at 3*30 + 30*0.5 = 105 and the minute hand at 180. A +60
		// move gives the minute hand a whole 360-degree sweep back to the same angle.
		turnHand(imgClockMinuteHand, nMinutes * 6, minutes * 6, animate);
		updateTimeInfo(nHours, nMinutes);
	}

	// An animated turn starts from where the hand stands, so the hand goes the way the time moved
	private void turnHand(View imgHand, float fAngle, float fTurn, boolean bAnimate) {
		if (bAnimate) {
			// Moving 11:59 forward by one minute sets the minute hand to -6 and animates it to 0,
			// not back across 354 degrees.
			imgHand.setRotation(fAngle - fTurn);
			imgHand.animate().rotation(fAngle).setDuration(HAND_TURN_DURATION);
		} else {
			imgHand.setRotation(fAngle);
		}
	}

	/**
	 * Called with each new time of the clock; the screens show and say it.
	 */
	protected void updateTimeInfo(int hours, int minutes) {
	}

	public void onHourPlus1(View view) {
		moveMinutes(60, true);
	}

	public void onMinutePlus30(View view) {
		moveMinutes(30, true);
	}

	public void onMinutePlus1(View view) {
		moveMinutes(1, true);
	}
}
