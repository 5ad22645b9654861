/*
 * Puts shared state back and starts activities the way the app starts them. After reset(), every
 * MediaPlayer created is kept in arrPlayers, and every data source it loads is appended to
 * arrSaid, so tests can read what was said and whether it was cut off. startNext() turns recorded
 * intents into built activities, and buyFullVersion and startChapter chain it to reach screens as
 * a user would. idle advances Robolectric's paused main looper, while waitForTimer and timersEnded
 * handle timer threads that run in real time.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solvira.clocks.util.IabHelper;
import com.solvira.clocks.util.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the shared state put back, the sounds said, and activities started as the
 * app starts them.
 */
class TestSupport {

	// Data sources of the sounds, in the order they were played
	static final List<DataSource> arrSaid = new ArrayList<DataSource>();
	/**
	 * Every shadow player made since reset(), filled by the create listener in creation order.
	 */
	static final List<ShadowMediaPlayer> arrPlayers = new ArrayList<ShadowMediaPlayer>();

	static void reset() {
		// The shared instance outlives a test: give it the statuses of a new one
		List<MenuElementData> arrDefaults = new ApplicationFlowData().getArrMenu();
		List<MenuElementData> arrMenu = ApplicationFlowData.getInstance().getArrMenu();
		for (int i = 0; i < arrMenu.size(); i++) {
			arrMenu.get(i).setMenuStatus(arrDefaults.get(i).getMenuStatus());
		}
		IabHelper.setTestPurchase(null);
		arrSaid.clear();
		arrPlayers.clear();
		// These listeners are static in ShadowMediaPlayer, so they are set again for each test.
		// MediaInfo(100, 0) gives every source a 100 ms duration and no preparation delay, so a
		// sound ends after 100 ms of looper time.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> arrPlayers.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			arrSaid.add(ds);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	static int playing() {
		// Counts the players that are playing right now, for example 1 while one instruction is
		// being said.
		return (int) arrPlayers.stream().filter(ShadowMediaPlayer::isReallyPlaying).count();
	}

	// Whether each sound played so far was said to its end, none cut off
	static boolean saidWhole() {
		// Compares the raw position with the raw duration of each player; with no players at all
		// it is true.
		return arrPlayers.stream().allMatch(player -> player.getCurrentPositionRaw() >= player.getDurationRaw());
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static DataSource raw(int nSound) {
		return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + nSound);
	}

	static DataSource asset(String szFile) throws Exception {
		return DataSource.toDataSource(app().getAssets().openFd(szFile));
	}

	static void idle(long nMillis) {
		// Runs the main-looper tasks that fall due within the next nMillis of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nMillis));
	}

	// Waits for the clock screens' timer, which runs on its own thread in real time, to post its
	// work to the main looper (at most 10 s), then runs it
	static void waitForTimer() throws InterruptedException {
		long nUntil = System.currentTimeMillis() + 10000;
		// Polls every 10 ms while the looper has nothing queued. Once the timer posts, or after 10
		// s, idle(1000) runs what was posted.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < nUntil) {
			Thread.sleep(10);
		}
		idle(1000);
	}

	// Whether every timer's thread has ended, waiting at most 1 s for each
	static boolean timersEnded() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Matches java.util.Timer's default thread names, "Timer-" followed by a number.
			if (thread.getName().startsWith("Timer-")) {
				thread.join(1000);
				if (thread.isAlive()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Takes the next intent the app started, resolves it through the manifest and starts that
	 * activity with it; null if nothing was started. A clock screen's timer has run when it returns.
	 */
	static Activity startNext() throws Exception {
		// Each call takes the oldest intent not yet taken, so repeated calls walk through the
		// started activities in order.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		// The class is loaded by the name the manifest gives, and the activity is built with the
		// intent so that its extras reach it.
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		if (activity instanceof BaseClockActivity) {
			waitForTimer();
		}
		return activity;
	}

	/**
	 * Buys the full version as a user would once the store holds the purchase: the purchase screen
	 * finds it and unlocks the lessons.
	 */
	static void buyFullVersion() throws Exception {
		IabHelper.setTestPurchase(new Purchase(PaymentActivity.SKU_PREMIUM, ""));
		Robolectric.buildActivity(PaymentActivity.class).setup();
		// Starts each activity the purchase screen leads to, until nothing more was started.
		while (startNext() != null) {
		}
	}

	/**
	 * Clicks the lesson in the main menu, then the chapter's row in the lesson's menu.
	 */
	static Activity startChapter(int nLesson, int nChapter) throws Exception {
		MainMenu mainMenu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Lessons and chapters are counted from 1 and list positions from 0, so lesson 3 clicks
		// position 2. The list is laid out first so that its rows exist to be clicked.
		shadowOf(layoutList(mainMenu.menuFragment.getListView())).performItemClick(nLesson - 1);
		LessonMenu lessonMenu = (LessonMenu) startNext();
		shadowOf(layoutList(lessonMenu.menuFragment.getListView())).performItemClick(nChapter - 1);
		return startNext();
	}

	static ListView layoutList(ListView list) {
		// Width is exactly 480 px; a height spec of 0 means UNSPECIFIED, and layout then gives
		// 4000 px so that the rows are created.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		list.layout(0, 0, 480, 4000);
		return list;
	}
}
