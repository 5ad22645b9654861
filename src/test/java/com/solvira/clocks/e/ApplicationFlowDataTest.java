/*
 * Robolectric tests of ApplicationFlowData's menu state. They check how chapter statuses roll up
 * into a lesson status, that a completed chapter stays completed in memory and under the
 * "appFlow_<lesson>_<chapter>" keys of the "appdata" preferences, how loading treats missing and
 * unknown values, and which start calls start nothing. setUp calls TestSupport.reset before each
 * test, because the instance is shared.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.solvira.clocks.e.MenuElementData.EnumMenuStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationFlowDataTest {

	private final ApplicationFlowData appFlow = ApplicationFlowData.getInstance();
	private Context context;

	@Before
	public void setUp() {
		TestSupport.reset();
		context = TestSupport.app();
	}

	/**
	 * Finds the entry by parent and id in list order; null means no such entry.
	 */
	private EnumMenuStatus status(int nParent, int nId) {
		for (MenuElementData menuElementData : appFlow.getArrMenu()) {
			if (menuElementData.getLevelParentId() == nParent && menuElementData.getLevelId() == nId) {
				return menuElementData.getMenuStatus();
			}
		}
		return null;
	}

	@Test
	public void aLessonIsCompletedOnlyWithAllItsChapters() {
		// Lesson 2 stays UNCOMPLED after each of chapters 1 to 6. Only the seventh completes it,
		// and lesson 1's chapter 7 must stay untouched.
		for (int nChapter = 1; nChapter < 7; nChapter++) {
			appFlow.saveLastActivityStatus(context, 2, nChapter, EnumMenuStatus.COMPLETED);
			assertEquals(EnumMenuStatus.UNCOMPLED, status(0, 2));
		}
		appFlow.saveLastActivityStatus(context, 2, 7, EnumMenuStatus.COMPLETED);
		assertEquals(EnumMenuStatus.COMPLETED, status(0, 2));
		assertEquals(EnumMenuStatus.UNTOUCHED, status(1, 7));
	}

	@Test
	public void aCompletedChapterIsNeverDowngraded() {
		appFlow.saveLastActivityStatus(context, 1, 2, EnumMenuStatus.COMPLETED);
		// The later UNCOMPLED save must change neither the entry nor the stored string.
		appFlow.saveLastActivityStatus(context, 1, 2, EnumMenuStatus.UNCOMPLED);
		assertEquals(EnumMenuStatus.COMPLETED, status(1, 2));
		assertEquals("COMPLETED", context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString("appFlow_1_2", null));
	}

	@Test
	public void loadingKeepsDefaultsForMissingKeysAndReadsUnknownValuesAsUntouched() {
		// commit writes at once, so the load that follows reads "BROKEN". Keys that are absent
		// keep their defaults: lesson 3 LOCKED and entry 8 NONE.
		context.getSharedPreferences("appdata", Context.MODE_PRIVATE).edit().putString("appFlow_1_1", "BROKEN").commit();
		appFlow.loadApplicationFlowPreferences(context);
		assertEquals(EnumMenuStatus.UNTOUCHED, status(1, 1));
		assertEquals(EnumMenuStatus.LOCKED, status(0, 3));
		assertEquals(EnumMenuStatus.NONE, status(0, 8));
	}

	@Test
	public void afterALessonsLastChapterAndOnceUnlockedNothingStarts() {
		MainMenu mainMenu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Neither call, after lesson 1's chapter 8 or for main-menu entry 10, may start an
		// activity.
		appFlow.startNextActivity(mainMenu, 1, 8);
		appFlow.startNextActivity(mainMenu, 0, 10);
		assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());

		appFlow.unlockLevels(mainMenu);
		// Whatever the first unlock started is cleared, so only the second call's result is
		// checked.
		shadowOf(TestSupport.app()).clearNextStartedActivities();
		appFlow.unlockLevels(mainMenu);
		assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
	}
}
