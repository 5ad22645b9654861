/*
 * Checks the first theory screen of lesson 3, reached through the menus after the full version is
 * bought. The tests read TestSupport's arrSaid and player count to see which sounds were played
 * and whether one was cut off. They also exercise the help popup, the next button and loading a
 * picture.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

	private Theory3aActivity theory;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// Lesson 3 is locked until bought, so the purchase has to come before startChapter.
		TestSupport.buyFullVersion();
		theory = (Theory3aActivity) TestSupport.startChapter(3, 1);
	}

	@Test
	public void theory3aShowsSaysHelpsAndGoesOnToTheory3b() throws Exception {
		for (int nId : new int[] {R.id.img1, R.id.img2, R.id.img3}) {
			assertNotNull(((ImageView) theory.findViewById(nId)).getDrawable());
		}
		// Each sound lasts 100 ms of looper time, so 1000 ms lets both instructions finish.
		TestSupport.idle(1000);
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce3text1a), TestSupport.raw(R.raw.lekce3text1b)), TestSupport.arrSaid);

		theory.findViewById(R.id.btnShowHelp).performClick();
		PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
		String szText = ((TextView) popup.getContentView().findViewById(R.id.txtHelpText)).getText().toString();
		// The help text holds both sentences that the screen says.
		assertTrue(szText.contains(theory.getString(R.string.s_lekce3text1a)));
		assertTrue(szText.contains(theory.getString(R.string.s_lekce3text1b)));
		popup.getContentView().findViewById(R.id.btnHelpClose).performClick();
		assertFalse(popup.isShowing());

		theory.findViewById(R.id.btnNext).performClick();
		// Next marks chapter 3.1 as COMPLETED under appFlow_3_1 in the appdata preferences.
		assertEquals("COMPLETED", theory.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString("appFlow_3_1", null));
		assertTrue(TestSupport.startNext() instanceof Theory3bActivity);
	}

	@Test
	public void aNewInstructionFollowsTheOneStillPlaying() throws Exception {
		theory.findViewById(R.id.btnShowHelp).performClick();
		// Help is clicked while the first instruction is still playing, yet only one player plays
		// at a time.
		assertEquals(1, TestSupport.playing());
		TestSupport.idle(1000);
		// Both sounds are said to their end, then the help says both again
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce3text1a), TestSupport.raw(R.raw.lekce3text1b),
				TestSupport.raw(R.raw.lekce3text1a), TestSupport.raw(R.raw.lekce3text1b)), TestSupport.arrSaid);
	}

	@Test
	public void leavingTheScreenStopsTheSpeech() throws Exception {
		// Pausing stops the first sound before its 100 ms end, so the second sound is never
		// loaded.
		theory.onPause();
		assertEquals(0, TestSupport.playing());
		TestSupport.idle(1000);
		assertEquals(Arrays.asList(TestSupport.raw(R.raw.lekce3text1a)), TestSupport.arrSaid);
	}

	@Test
	public void aMissingPictureIsLoggedAndTheViewKeepsItsImage() {
		ImageView img = (ImageView) theory.findViewById(R.id.img1);
		Object picture = img.getDrawable();
		// A missing asset must leave the old drawable in place and log the file name under the tag
		// passed in.
		theory.loadPicture("Theory3aTest", R.id.img1, "no_such_picture.png");
		assertEquals(picture, img.getDrawable());
		assertTrue(ShadowLog.getLogsForTag("Theory3aTest").get(0).msg.contains("no_such_picture.png"));
	}
}
