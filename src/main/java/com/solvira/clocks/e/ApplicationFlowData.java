/*
 * Keeps the app's lesson menu as one shared, ordered in-memory list of MenuElementData rows, each
 * identified by a levelId and a levelParentId. Rows with parent 0 are top-level entries, and the
 * other rows are chapters filed under the lesson whose levelId equals their parent. Each row's
 * status is mirrored into the private SharedPreferences file "appdata" under a key
 * "appFlow_<parent>_<levelId>". The constructor defaults stand until
 * loadApplicationFlowPreferences overwrites them, and saveLastActivityStatus and unlockLevels
 * write every row they change straight back to storage. The same rows are turned into Intents that
 * open lesson, game, lesson-menu and main-menu screens, and list order sets which screen counts as
 * "next".
 */
package com.solvira.clocks.e;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFlowData {
	private static final String TAG = ApplicationFlowData.class.getName();
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * shares this one list. The constructor is still public, and any extra instance would hold its
	 * own separate list.
	 */
	private static ApplicationFlowData mInstance = new ApplicationFlowData();
	/**
	 * List order is part of the behaviour: startNextActivity walks it by index, so reordering
	 * entries changes which screen follows which. Each (levelParentId, levelId) pair is meant to
	 * pick out one row, because every lookup and every preference key is built from that pair.
	 * Resource strings repeat across lessons, so a string alone does not identify a row.
	 */
	private List<MenuElementData> arrMenu;
	
	/**
	 * Builds the fixed menu table with its default statuses. The two top-level lesson entries
	 * listed first start UNTOUCHED, the later lessons start LOCKED, the trailing top-level entries
	 * start NONE, and every chapter starts UNTOUCHED.
	 */
	public ApplicationFlowData() {
		arrMenu = new ArrayList<MenuElementData>();
		arrMenu.add(new MenuElementData(1, 0, R.drawable.ico_lesson1, R.string.menu_lesson1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(1, 1, R.drawable.ico_lesson1, R.string.menu_lesson1_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 1, R.drawable.ico_lesson1, R.string.menu_lesson1_theory2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 1, R.drawable.ico_lesson1, R.string.menu_lesson1_theory3, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 1, R.drawable.ico_lesson1, R.string.menu_lesson1_theory4, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 1, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 1, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 1, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(8, 1, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
        arrMenu.add(new MenuElementData(2, 0, R.drawable.ico_lesson2, R.string.menu_lesson2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(1, 2, R.drawable.ico_lesson2, R.string.menu_lesson2_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 2, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 2, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 2, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 2, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 2, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 2, R.drawable.ico_2count, R.string.menu_game_count, MenuElementData.EnumMenuStatus.UNTOUCHED));
		// LOCKED entries stay locked until unlockLevels runs. isUnlocked reports false while any
		// row in the list still has this status.
		arrMenu.add(new MenuElementData(3, 0, R.drawable.ico_lesson3, R.string.menu_lesson3, MenuElementData.EnumMenuStatus.LOCKED));
		arrMenu.add(new MenuElementData(1, 3, R.drawable.ico_lesson3, R.string.menu_lesson3_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 3, R.drawable.ico_lesson3, R.string.menu_lesson3_theory1b, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 3, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 3, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 3, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 3, R.drawable.ico_lesson3, R.string.menu_lesson3_theory2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 3, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(8, 3, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 0, R.drawable.ico_lesson4, R.string.menu_lesson4, MenuElementData.EnumMenuStatus.LOCKED));
		arrMenu.add(new MenuElementData(1, 4, R.drawable.ico_lesson4, R.string.menu_lesson4_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 4, R.drawable.ico_lesson4, R.string.menu_lesson4_theory2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 4, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 4, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 4, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 4, R.drawable.ico_lesson4, R.string.menu_lesson4_theory3, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 4, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(8, 4, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 0, R.drawable.ico_lesson5, R.string.menu_lesson5, MenuElementData.EnumMenuStatus.LOCKED));
		arrMenu.add(new MenuElementData(1, 5, R.drawable.ico_lesson5, R.string.menu_lesson5_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 5, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 5, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 5, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 5, R.drawable.ico_lesson5, R.string.menu_lesson5_theory2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 5, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 5, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 0, R.drawable.ico_lesson6, R.string.menu_lesson6, MenuElementData.EnumMenuStatus.LOCKED));
		arrMenu.add(new MenuElementData(1, 6, R.drawable.ico_lesson6, R.string.menu_lesson6_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 6, R.drawable.ico_lesson6, R.string.menu_lesson6_theory2, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 6, R.drawable.ico_lesson6, R.string.menu_lesson6_theory3, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 6, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 6, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 6, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 6, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(8, 6, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(9, 6, R.drawable.ico_2count, R.string.menu_game_count, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(7, 0, R.drawable.ico_lesson7, R.string.menu_lesson7, MenuElementData.EnumMenuStatus.LOCKED));
		arrMenu.add(new MenuElementData(1, 7, R.drawable.ico_lesson7, R.string.menu_lesson7_theory1, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(2, 7, R.drawable.ico_2try, R.string.menu_game_try, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(3, 7, R.drawable.ico_2settime, R.string.menu_game_setthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(4, 7, R.drawable.ico_2test, R.string.menu_game_test, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(5, 7, R.drawable.ico_2whatthetime, R.string.menu_game_whatsthetime, MenuElementData.EnumMenuStatus.UNTOUCHED));
		arrMenu.add(new MenuElementData(6, 7, R.drawable.ico_2connect, R.string.menu_game_connect, MenuElementData.EnumMenuStatus.UNTOUCHED));
		// These three top-level entries use NONE. Because loading skips a stored NONE, they always
		// keep this constructor value, whatever was saved for them.
		arrMenu.add(new MenuElementData(8, 0, R.drawable.ico_settings, R.string.menu_settings, MenuElementData.EnumMenuStatus.NONE));
		arrMenu.add(new MenuElementData(9, 0, R.drawable.ico_purchase, R.string.menu_buy, MenuElementData.EnumMenuStatus.NONE));
		arrMenu.add(new MenuElementData(10, 0, R.drawable.ico_logopmq, R.string.menu_info, MenuElementData.EnumMenuStatus.NONE));
		}
	
	/**
	 * Hands out the single shared instance, so status changes made through one caller are seen by
	 * all others.
	 */
	public static ApplicationFlowData getInstance() {
		return mInstance;		
	}

	/**
	 * Writes every row's current status in one editor batch, using the same key scheme that
	 * loadApplicationFlowPreferences reads. For example, a row with levelId 3 under parent 2 is
	 * stored as "appFlow_2_3".
	 */
	public void saveApplicationFlowPreferences(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"appdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		for (MenuElementData menuElementData : arrMenu) {
			editor.putString("appFlow_" + menuElementData.getLevelParentId() + "_" + menuElementData.getLevelId(), 
					menuElementData.getMenuStatus().toString());
			}
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
		}
	
	/**
	 * Persists one status under the key for (parentId, id) without touching the in-memory list.
	 * The callers in this class update the row first and then call this to keep storage in step.
	 */
	public void saveMenuPreference(Context context, int parentId, int id, MenuElementData.EnumMenuStatus status) {
		SharedPreferences sp = context.getSharedPreferences(
				"appdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("appFlow_" + parentId + "_" + id, status.toString());
		editor.commit();
		}
	
	/**
	 * Overwrites in-memory statuses with stored ones, row by row. Until this runs, statuses are
	 * the constructor defaults, and isUnlocked and the completion logic work on those defaults.
	 */
	public void loadApplicationFlowPreferences(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"appdata", Context.MODE_PRIVATE);
		for (MenuElementData menuElementData : arrMenu) {
			String szKey = "appFlow_" + menuElementData.getLevelParentId() + "_" + menuElementData.getLevelId();
			// A missing key is read as the NONE string. On a fresh install every lookup therefore
			// yields NONE and the constructor defaults survive; for example, a lesson that starts
			// LOCKED stays LOCKED.
			MenuElementData.EnumMenuStatus menuStatus = MenuElementData.EnumMenuStatus.toEnumValue(sp.getString(szKey, 
					MenuElementData.EnumMenuStatus.NONE.toString()));
			Log.d(TAG, "app flow load: " + szKey + ", " + menuStatus.toString());
			// Only a status other than NONE replaces the row's value, so a stored NONE can never
			// clear a row's default.
			if (menuStatus != MenuElementData.EnumMenuStatus.NONE)
				menuElementData.setMenuStatus(menuStatus);				
			}
		}
	
	/**
	 * Returns the live list itself. Any status a caller changes through it is shared state, but it
	 * is not saved unless one of the save methods is called.
	 */
	public List<MenuElementData> getArrMenu() {
		return arrMenu;
		}
	
	/**
	 * Scans the top-level rows for one whose levelId equals lessonId and returns that row's string
	 * resource. Top-level rows include the non-lesson entries, so any levelId they carry also
	 * resolves here. When nothing matches, it logs an error and returns R.string.empty_string
	 * instead of failing.
	 */
	public int getLessonTitle(int lessonId) {
		for (MenuElementData menuElementData : arrMenu) {
			if (menuElementData.getLevelParentId() == 0) {
				if (menuElementData.getLevelId() == lessonId) {
					return menuElementData.getResourceString();
					}
				}
			}
		Log.e(TAG, "unknown lesson id for LessonTitle");
		return R.string.empty_string;
		}

	/**
	 * Generalises getLessonTitle to any parent. Calling it with levelParentId 0 behaves exactly
	 * like getLessonTitle, and an unknown pair also falls back to R.string.empty_string.
	 */
	public int getLessonChapterTitle(int levelParentId, int chapterId) {
		for (MenuElementData menuElementData : arrMenu) {
			if (menuElementData.getLevelParentId() == levelParentId) {
				if (menuElementData.getLevelId() == chapterId) {
					return menuElementData.getResourceString();
					}
				}
			}
		Log.e(TAG, "unknown lesson chapter id for LessonChapterTitle");
		return R.string.empty_string;
		}
	
	/**
	 * Records the outcome of one chapter and then recomputes its lesson's row from all of that
	 * lesson's chapters. Both the chapter and the lesson row are written to storage as they
	 * change.
	 */
	public void saveLastActivityStatus(Context context, int levelParentId, int chapterId, MenuElementData.EnumMenuStatus saveStatus) {
		// Starts true and is cleared by any row under the same parent that is not COMPLETED, so
		// the lesson counts as finished only when every one of its rows is COMPLETED.
		boolean bIsAllLessonChaptersCompleted = true; 
		for (int i = 0; i < arrMenu.size(); i++) {
			// A chapter that is already COMPLETED is never overwritten, so replaying a finished
			// chapter with a worse result cannot downgrade it.
			if ((arrMenu.get(i).getLevelId() == chapterId) && 
					(arrMenu.get(i).getLevelParentId() == levelParentId) &&
					(arrMenu.get(i).getMenuStatus() != MenuElementData.EnumMenuStatus.COMPLETED)) {
				arrMenu.get(i).setMenuStatus(saveStatus);
				saveMenuPreference(context, arrMenu.get(i).getLevelParentId(), arrMenu.get(i).getLevelId(), arrMenu.get(i).getMenuStatus());
				}
			// This check runs after the update in the same iteration, so the status just set
			// counts. For example, if all other chapters are COMPLETED and this call saves
			// COMPLETED for the last one, the flag stays true.
			if ((arrMenu.get(i).getLevelParentId() == levelParentId) &&
					(arrMenu.get(i).getMenuStatus() != MenuElementData.EnumMenuStatus.COMPLETED)) {
				bIsAllLessonChaptersCompleted = false;
				}
			}
		// Finds the lesson's own row, which sits at parent 0 with levelId equal to levelParentId.
		// That row's previous status is replaced whatever it was. If levelParentId is 0, no
		// top-level row has levelId 0, so this pass changes nothing.
		for (MenuElementData menuElementData : arrMenu) {
			if (menuElementData.getLevelParentId() == 0) {
				if (menuElementData.getLevelId() == levelParentId) {
					if (bIsAllLessonChaptersCompleted) {
						menuElementData.setMenuStatus(MenuElementData.EnumMenuStatus.COMPLETED);
						saveMenuPreference(context, 0, levelParentId, menuElementData.getMenuStatus());
						}
					else {
						menuElementData.setMenuStatus(MenuElementData.EnumMenuStatus.UNCOMPLED);
						saveMenuPreference(context, 0, levelParentId, menuElementData.getMenuStatus());
						}
					// Stops after the first matching top-level row, so at most one lesson row is
					// updated per call.
					break;
					}
				}
			}
		}
	
	/**
	 * Starts whichever row follows the given (levelParentId, chapterId) row in list order. If the
	 * pair is not found, or it is the last row in the list, nothing is started.
	 */
	public void startNextActivity(Context context, int levelParentId, int chapterId) {
		boolean  bGetNextValue = false;
		for (int i = 0; i < arrMenu.size(); i++) {
					// The flag is tested before the match check, so the matched row itself is
					// skipped and the launch happens on the next iteration. If that next row is a
					// top-level entry, its string has no case in startApplicationActivity and
					// nothing opens.
					if (bGetNextValue) {
						startApplicationActivity(context, arrMenu.get(i).getLevelParentId(), arrMenu.get(i).getLevelId(),
								arrMenu.get(i).getResourceString());
						break;
							}
					if ((arrMenu.get(i).getLevelId() == chapterId) && (arrMenu.get(i).getLevelParentId() == levelParentId)) {
						bGetNextValue = true;
								}
						}
					}
	
	/**
	 * Scans the whole list without stopping early and returns true only if no row is LOCKED. It
	 * reflects in-memory state, so before loading it sees the constructor's LOCKED lessons.
	 */
	public boolean isUnlocked() {
		Boolean bIsUnlocked = true;
		for (int i = 0; i < arrMenu.size(); i++) {
			if ((arrMenu.get(i).getMenuStatus() == MenuElementData.EnumMenuStatus.LOCKED) ) {
				bIsUnlocked = false;
					}
				}
		return bIsUnlocked;
			}
	
	/**
	 * Turns every LOCKED row into UNTOUCHED and saves each one as it changes.
	 */
	public void unlockLevels(Context context) {
		Boolean bIsUnlocked = false;
		for (int i = 0; i < arrMenu.size(); i++) {
			if ((arrMenu.get(i).getMenuStatus() == MenuElementData.EnumMenuStatus.LOCKED) ) {
				arrMenu.get(i).setMenuStatus(MenuElementData.EnumMenuStatus.UNTOUCHED);
				saveMenuPreference(context, arrMenu.get(i).getLevelParentId(), arrMenu.get(i).getLevelId(), arrMenu.get(i).getMenuStatus());
				bIsUnlocked = true;
					}
				}
		// The main menu and the thank-you toast appear only when at least one row was actually
		// unlocked. A second call finds nothing LOCKED and does nothing visible.
		if (bIsUnlocked) {
			Intent intent = new Intent();
			intent.setAction(Constants.ACTION_MAIN_MENU);
			context.startActivity(intent);
			Toast.makeText(context, context.getString(R.string.buy_thanks), Toast.LENGTH_LONG).show();
			}
		}
	
	/**
	 * Maps a row's string resource to an Intent action. Every case sends the same three extras:
	 * the row's levelId, its parent, and the string itself as the activity type. The receiving
	 * screen can therefore tell which row launched it even when several rows share one action.
	 */
	public void startApplicationActivity(Context context, int levelParentId, int levelId, int resourceString) {
		Intent intent = null;
        switch (resourceString) {
		// Each theory string appears in only one row, so each of these cases opens one specific
		// lesson screen.
		case R.string.menu_lesson1_theory1:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY1A);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson1_theory2:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY1B);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson1_theory3:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY1C);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson1_theory4:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY1D);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson2_theory1:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_24HOURS);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson3_theory1:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY3A);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson3_theory1b:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY3B);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson3_theory2:
            intent = new Intent();
            intent.setAction(Constants.ACTION_LESSON_THEORY3C);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_lesson4_theory1:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY4A);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson4_theory2:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY4B);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson4_theory3:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY4C);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson5_theory1:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY5A);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson5_theory2:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY5B);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson6_theory1:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY6A);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson6_theory2:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY6B);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson6_theory3:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY6C);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		case R.string.menu_lesson7_theory1:
	        intent = new Intent();
	        intent.setAction(Constants.ACTION_LESSON_THEORY7A);
	        intent.putExtra(Constants.MENU_ID, levelId);
	        intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
	        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
	        context.startActivity(intent);
			break;
		// Game strings are shared by rows in several lessons. Every such row opens the same game
		// action, and only the MENU_ID and MENU_PARENT_ID extras distinguish the lesson.
		case R.string.menu_game_whatsthetime:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_WHAT_TIME);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_game_setthetime:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_SET_TIME);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_game_test:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_TEST);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_game_connect:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_CONNECT_PAIRS);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_game_try:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_TRY);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		case R.string.menu_game_count:
            intent = new Intent();
            intent.setAction(Constants.ACTION_GAME_COUNT);
            intent.putExtra(Constants.MENU_ID, levelId);
            intent.putExtra(Constants.MENU_PARENT_ID, levelParentId);
            intent.putExtra(Constants.MENU_ACTIVITY_TYPE, resourceString);
            context.startActivity(intent);
			break;
		// Strings with no case, such as lesson titles, settings, buy, info or the empty fallback
		// string, leave intent null and start nothing, without any error.
		default:
			break;
		}
		}
	
	/**
	 * Opens the lesson menu for the first top-level row whose levelId equals nLesson, sending that
	 * row's title string as the activity type and 0 as the parent. If no top-level row matches,
	 * nothing starts. A top-level row that is not a lesson also matches when its levelId equals
	 * nLesson.
	 */
	public void startLessonMenuActivity(Context context, int nLesson) {
		for (MenuElementData menuElementData : arrMenu) {
			if (menuElementData.getLevelParentId() == 0) {
				if (menuElementData.getLevelId() == nLesson) {
					Intent intent = new Intent();
			        intent.setAction(Constants.ACTION_LESSON_MENU);
			        intent.putExtra(Constants.MENU_ID, nLesson);
			        intent.putExtra(Constants.MENU_PARENT_ID, 0);
			        intent.putExtra(Constants.MENU_ACTIVITY_TYPE, menuElementData.getResourceString());
			        context.startActivity(intent);
			        break;
					}
				}
			}
		}

	/**
	 * Opens the main menu with only an action and no extras. unlockLevels builds the same Intent
	 * inline.
	 */
	public void startMainMenuActivity(Context context) {
		Intent intent = new Intent();
        intent.setAction(Constants.ACTION_MAIN_MENU);
        context.startActivity(intent);
	    }
	}
