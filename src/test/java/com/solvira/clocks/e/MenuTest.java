/*
 * Robolectric tests of menu navigation. They cover the main menu's rows and statuses, a lesson's
 * chapter list, and what each click starts, as returned by TestSupport.startNext. Statuses are
 * checked as the text each row shows, such as "New", "Locked", "Not finished" and "Done".
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private static ListView mainList() {
		MainMenu mainMenu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// status reads rows through getChildAt, which needs the list laid out first.
		return TestSupport.layoutList(mainMenu.menuFragment.getListView());
	}

	private static String status(ListView list, int nRow) {
		return ((TextView) list.getChildAt(nRow).findViewById(R.id.txtStatus)).getText().toString();
	}

	private static void click(ListView list, int nRow) {
		// The shadow click goes through the fragment's onListItemClick.
		shadowOf(list).performItemClick(nRow);
	}

	@Test
	public void mainMenuListsLessonsWithThreeToSevenLocked() {
		ListView list = mainList();
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			// Rows 0 to 6 are lessons 1 to 7; from the third on they are locked.
			assertEquals("lesson " + (i + 1), (i >= 2) ? "Locked" : "New", status(list, i));
		}
		assertEquals("Settings", ((TextView) list.getChildAt(7).findViewById(R.id.txtTitle)).getText().toString());
		// Settings has no status, so its status text is empty.
		assertEquals("", status(list, 7));
	}

	@Test
	public void lessonOneOpensItsChaptersAndChapterFourStartsTheory1d() throws Exception {
		click(mainList(), 0);
		LessonMenu lessonMenu = (LessonMenu) TestSupport.startNext();
		assertEquals("Lesson 1: Hours", ((TextView) lessonMenu.findViewById(R.id.textLessonTitle)).getText().toString());
		ListView chapters = TestSupport.layoutList(lessonMenu.menuFragment.getListView());
		assertEquals(8, chapters.getAdapter().getCount());

		// Row 3 is chapter 4 of lesson 1.
		click(chapters, 3);
		assertTrue(TestSupport.startNext() instanceof Theory1dActivity);

		lessonMenu.onBack(null);
		assertTrue(TestSupport.startNext() instanceof MainMenu);
	}

	@Test
	public void lockedLessonAndBuyOpenPaymentAndSettingsStartsNothing() throws Exception {
		ListView list = mainList();
		// Row 2 is locked lesson 3 and row 8 is buy; both open payment. Row 7, settings, starts
		// nothing.
		click(list, 2);
		assertTrue(TestSupport.startNext() instanceof PaymentActivity);
		click(list, 8);
		assertTrue(TestSupport.startNext() instanceof PaymentActivity);
		click(list, 7);
		assertNull(TestSupport.startNext());
	}

	@Test
	public void infoShowsItsPageAndBackReturnsToMainMenu() throws Exception {
		// Row 9 is info, whose page is loaded from the app's assets.
		click(mainList(), 9);
		InfoActivity info = (InfoActivity) TestSupport.startNext();
		String szUrl = shadowOf((android.webkit.WebView) info.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/info.html", szUrl);
		try (InputStream page = info.getAssets().open("info.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html>"));
		}

		info.onBack(null);
		assertTrue(info.isFinishing());
		assertTrue(TestSupport.startNext() instanceof MainMenu);
	}

	@Test
	public void savedStatusesShowAfterANewMainMenuLoadsThem() throws Exception {
		// Only chapter 4 is saved. After a reset and a fresh load, lesson 1 shows as not finished,
		// chapter 4 as done and chapter 3 as new.
		ApplicationFlowData.getInstance().saveLastActivityStatus(TestSupport.app(), 1, 4, MenuElementData.EnumMenuStatus.COMPLETED);
		TestSupport.reset();

		ListView list = mainList();
		assertEquals("Not finished", status(list, 0));

		click(list, 0);
		LessonMenu lessonMenu = (LessonMenu) TestSupport.startNext();
		ListView chapters = TestSupport.layoutList(lessonMenu.menuFragment.getListView());
		assertEquals("Done", status(chapters, 3));
		assertEquals("New", status(chapters, 2));
	}
}
