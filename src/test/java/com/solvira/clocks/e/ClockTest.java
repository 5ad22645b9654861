/*
 * Robolectric tests that open clock chapters through TestSupport and drive them by clicks. They
 * check hand angles, the shown time text, the sounds said in order and which buttons show. Each
 * ends by checking that Next stores the chapter as completed and opens its lesson's menu.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	private BaseClockActivity clock;

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private void open(int nLesson, int nChapter) throws Exception {
		// Lessons from 3 on start locked, so the full version is bought first.
		if (nLesson > 2) {
			TestSupport.buyFullVersion();
		}
		clock = (BaseClockActivity) TestSupport.startChapter(nLesson, nChapter);
	}

	private void press(int nControl) {
		clock.findViewById(nControl).performClick();
		// The 1000 ms idle is longer than the 500 ms hand turn.
		TestSupport.idle(1000);
	}

	private String hours() {
		return ((TextView) clock.findViewById(R.id.txtHours)).getText().toString();
	}

	private boolean shown(int nView) {
		return clock.findViewById(nView).getVisibility() == View.VISIBLE;
	}

	private void assertHands(float fHour, float fMinute) {
		// The 0.01 tolerance absorbs float error from the half-degree-per-minute hour hand.
		assertEquals(fHour, clock.findViewById(R.id.imgClockHourHand).getRotation(), 0.01);
		assertEquals(fMinute, clock.findViewById(R.id.imgClockMinuteHand).getRotation(), 0.01);
	}

	private void repeat() {
		((ViewGroup) clock.findViewById(R.id.layoutButtonLeft)).getChildAt(0).performClick();
		TestSupport.idle(1000);
	}

	// Next saves the chapter as completed and opens the lesson's menu
	private void assertNextCompletes(String szKey, int nLessonTitle) throws Exception {
		clock.findViewById(R.id.btnNext).performClick();
		assertEquals("COMPLETED", clock.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString(szKey, null));
		Activity lessonMenu = TestSupport.startNext();
		assertEquals(clock.getString(nLessonTitle),
				((TextView) lessonMenu.findViewById(R.id.textLessonTitle)).getText().toString());
	}

	@Test
	public void theory1dCountsWholeHoursFromThreeToEight() throws Exception {
		open(1, 4);
		// 90 and 0 are 3:00: 3*30 for the hour hand and 0 for the minute hand.
		assertHands(90, 0);
		// The opening instructions are said whole, then the time
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce1dtext1), TestSupport.raw(R.raw.lekce1dtext1b),
				TestSupport.raw(R.raw.lekce1dtext2), TestSupport.raw(R.raw.lekce1dtext2c),
				TestSupport.raw(R.raw.dl_hour_03), TestSupport.raw(R.raw.dl_min_00), TestSupport.raw(R.raw.time_am)),
				TestSupport.arrSaid);
		assertTrue(TestSupport.saidWhole());
		assertEquals(clock.getString(R.string.s_bh03), hours());
		// The timer that moved the hands has ended its thread
		assertTrue(TestSupport.timersEnded());
		assertTrue(shown(R.id.btnHourPlus1));
		assertTrue(!shown(R.id.btnNext) && !shown(R.id.layoutButtonLeft));

		// A press while 4:00 is still said says 5:00 after it
		clock.findViewById(R.id.btnHourPlus1).performClick();
		// The first click has no idle, so 5:00 is queued behind 4:00. The sounds after the seven
		// opening ones must be both times, in that order.
		press(R.id.btnHourPlus1);
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.dl_hour_04), TestSupport.raw(R.raw.dl_min_00), TestSupport.raw(R.raw.time_am),
				TestSupport.raw(R.raw.dl_hour_05), TestSupport.raw(R.raw.dl_min_00), TestSupport.raw(R.raw.time_am)),
				TestSupport.arrSaid.subList(7, TestSupport.arrSaid.size()));
		for (int i = 0; i < 3; i++) {
			press(R.id.btnHourPlus1);
		}
		// Three more hours make 8:00, so the hour hand is at 8*30 = 240.
		assertHands(240, 0);
		assertEquals(clock.getString(R.string.s_bh08), hours());
		assertTrue(!shown(R.id.btnHourPlus1) && shown(R.id.btnNext) && shown(R.id.layoutButtonLeft));

		repeat();
		assertHands(90, 0);
		assertEquals(clock.getString(R.string.s_bh03), hours());

		assertNextCompletes("appFlow_1_4", R.string.menu_lesson1);
	}

	@Test
	public void theory3bGoesOnByHalfHours() throws Exception {
		open(3, 2);
		// 105 and 180 are 3:30: 3*30 + 30*0.5 and 30*6.
		assertHands(105, 180);
		String szShows = clock.getString(R.string.s_lekce1dtext3) + " ";
		assertEquals(szShows + "half past three", hours());
		// The timer that moved the hands has ended its thread
		assertTrue(TestSupport.timersEnded());
		// The time is said from asset word files, one per word of "half past three".
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce3text2), TestSupport.asset("sounds/half.wav"),
				TestSupport.asset("sounds/past.wav"), TestSupport.asset("sounds/three.wav")), TestSupport.arrSaid);
		assertTrue(TestSupport.saidWhole());

		press(R.id.btnMinutePlus30);
		assertEquals(szShows + "four o'clock", hours());
		assertTrue(shown(R.id.btnMinutePlus30) && !shown(R.id.btnNext));
		press(R.id.btnMinutePlus30);
		assertEquals(szShows + "half past four", hours());
		assertTrue(!shown(R.id.btnMinutePlus30) && shown(R.id.btnNext) && shown(R.id.layoutButtonLeft));

		repeat();
		assertEquals(szShows + "half past three", hours());

		assertNextCompletes("appFlow_3_2", R.string.menu_lesson3);
	}

	@Test
	public void theory3cCountsMinutesToHalfPast() throws Exception {
		open(3, 6);
		assertHands(90, 0);
		// The timer that moved the hands has ended its thread
		assertTrue(TestSupport.timersEnded());
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce3btext1), TestSupport.raw(R.raw.lekce3btext3),
				TestSupport.raw(R.raw.dl_min_00)), TestSupport.arrSaid);
		assertTrue(TestSupport.saidWhole());
		// Each press adds one minute, and the last sound said must be that minute's dl_min_NN,
		// found by name as in dl_min_07.
		for (int i = 1; i < 30; i++) {
			press(R.id.btnMinutePlus1);
			assertEquals(TestSupport.raw(TestSupport.app().getResources().getIdentifier(String.format("dl_min_%02d", i), "raw",
					TestSupport.app().getPackageName())), TestSupport.arrSaid.get(TestSupport.arrSaid.size() - 1));
		}
		assertEquals("twenty-nine minutes", hours());
		assertTrue(!shown(R.id.btnNext));
		// The thirtieth press ends the chapter with its own text instead of a minute count.
		press(R.id.btnMinutePlus1);
		assertEquals(clock.getString(R.string.s_lekce3btext30), hours());
		assertTrue(!shown(R.id.btnMinutePlus1) && shown(R.id.btnNext) && shown(R.id.layoutButtonLeft));

		assertNextCompletes("appFlow_3_6", R.string.menu_lesson3);
	}

	@Test
	public void movingBackPastMidnightGoesToTheDayBefore() throws Exception {
		open(3, 2);
		// From 3:30 back four hours, without animation
		clock.moveMinutes(-240, false);
		// 210 - 240 wraps to 1410 (23:30). The hour hand is at 11*30 + 15 = 345 and the minute
		// hand at 180.
		assertHands(345, 180);
		assertTrue(hours().endsWith("half past eleven"));
	}
}
