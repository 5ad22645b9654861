/*
 * Holds the string keys and action names that activities pass through Intents: the MENU_* values
 * name extras, such as the parent id, element id and title resource that LessonMenu reads with
 * getIntExtra, and the ACTION_* values are action names, such as ACTION_LESSON_MENU, which
 * LessonMenu compares with Intent.getAction() before reading any extra. Sender and receiver must
 * use the same constant, because a key that differs by one character is not found and getIntExtra
 * then returns its default. The class holds no state; every member is a static final String.
 */
package com.solvira.clocks.e;

/**
 * Each MENU_* key is built at class initialization from the package name plus a suffix, so MENU_ID
 * becomes com.solvira.clocks.e.menuid; moving the class to another package changes every key.
 */
public class Constants {
	
	// Elements used during menu construction
	
	// Element ID
	public static final String	MENU_ID = Constants.class.getPackage().getName() + ".menuid";

	// Parent Element ID
	public static final String	MENU_PARENT_ID = Constants.class.getPackage().getName() + ".menuparentid";

	// Element ID for Page
	public static final String	MENU_ID_PAGE = Constants.class.getPackage().getName() + ".menuidpage";

	// Activity type
	public static final String	MENU_ACTIVITY_TYPE = Constants.class.getPackage().getName() + ".activitytype";

	// Settings enum value
	public static final String	MENU_SETTINGS_ENUM_VALUE = Constants.class.getPackage().getName() + ".settingsenumvalue";

	// Next activity
	public static final String	MENU_NEXT_ACTIVITY = Constants.class.getPackage().getName() + ".nextactivity";
	
	// Stars count
	public static final String	MENU_ACTIVITY_STARS = Constants.class.getPackage().getName() + ".activitystars";
	
	// Seconds count
	public static final String	MENU_COUNT_SECONDS = Constants.class.getPackage().getName() + ".countseconds";
	
	// Correct count
	public static final String	MENU_COUNT_CORRECT = Constants.class.getPackage().getName() + ".countcorrect";
	
	// Wrong count
	public static final String	MENU_COUNT_WRONG = Constants.class.getPackage().getName() + ".countwrong";
	
	
	
	// ************************************************************************
	// Name of activities
	public static final String ACTION_MAIN_MENU =
		"com.solvira.clocks.e.mainmenu";

	/**
	 * The ACTION_* values are literal strings, not derived from the package like the MENU_* keys,
	 * so their text stays the same even if the class moves.
	 */
	public static final String ACTION_SETTINGS_MENU =
			"com.solvira.clocks.e.settingsmenu";

	public static final String ACTION_SETTINGS_SHAPE_ACTIVITY =
			"com.solvira.clocks.e.settingsshapeactivity";

	public static final String ACTION_SETTINGS_HOURS_ACTIVITY =
		"com.solvira.clocks.e.settingshoursactivity";

	public static final String ACTION_SETTINGS_MINUTES_ACTIVITY =
		"com.solvira.clocks.e.settingsminutesactivity";

	public static final String ACTION_SETTINGS_SOUND_ACTIVITY =
			"com.solvira.clocks.e.settingssoundactivity";

	public static final String ACTION_GAME_TRY =
			"com.solvira.clocks.e.gametry";

	/**
	 * The action text ends in gamewhatsthetime, which differs from the constant name; anything
	 * that matches on the raw string must use that text.
	 */
	public static final String ACTION_GAME_WHAT_TIME =
			"com.solvira.clocks.e.gamewhatsthetime";

	public static final String ACTION_GAME_SET_TIME =
			"com.solvira.clocks.e.gamesettime";
	
	/**
	 * Here too the text, gameconnect, does not repeat the constant name.
	 */
	public static final String ACTION_GAME_CONNECT_PAIRS =
			"com.solvira.clocks.e.gameconnect";
	
	public static final String ACTION_GAME_COUNT =
			"com.solvira.clocks.e.gamecount";
	
	public static final String ACTION_PAYMENT_ACTIVITY =
			"com.solvira.clocks.e.paymentactivity";
	
	/**
	 * ACTION_RESULTS and ACTION_RESULTS_TIMER differ only by the timer part of their text
	 * (showresults versus showtimerresults), so the two are easy to swap by mistake.
	 */
	public static final String ACTION_RESULTS =
		"com.solvira.clocks.e.showresults";
	
	public static final String ACTION_RESULTS_TIMER =
		"com.solvira.clocks.e.showtimerresults";
	
	public static final String ACTION_SETTINGS_SUBMENU =
			"com.solvira.clocks.e.settingssubmenu";
	
	/**
	 * LessonMenu reads its parent, element and title extras only when the incoming action equals
	 * this string.
	 */
	public static final String ACTION_LESSON_MENU =
			"com.solvira.clocks.e.lessonmenu";
	
	public static final String ACTION_INFO_ACTIVITY =
			"com.solvira.clocks.e.infoactivity";
	
	public static final String ACTION_GAME_TEST =
			"com.solvira.clocks.e.gametest";
	
	// ************************************************************************
	// Activity -- Theory
	
	public static final String ACTION_LESSON_24HOURS =
			"com.solvira.clocks.e.24hours";
	
	/**
	 * Lesson action text is built as theory followed by a number and a letter, e.g. theory1a for
	 * ACTION_LESSON_THEORY1A; ACTION_LESSON_24HOURS and ACTION_LESSON_MINUTESMOVEMENT do not
	 * follow that scheme.
	 */
	public static final String ACTION_LESSON_THEORY1A =
			"com.solvira.clocks.e.theory1a";
	
	public static final String ACTION_LESSON_THEORY1B =
			"com.solvira.clocks.e.theory1b";

	public static final String ACTION_LESSON_THEORY1C =
			"com.solvira.clocks.e.theory1c";
	
	public static final String ACTION_LESSON_THEORY1D =
			"com.solvira.clocks.e.theory1d";
	
	public static final String ACTION_LESSON_THEORY3A =
			"com.solvira.clocks.e.theory3a";
	
	public static final String ACTION_LESSON_THEORY3B =
			"com.solvira.clocks.e.theory3b";
	
	public static final String ACTION_LESSON_THEORY3C =
			"com.solvira.clocks.e.theory3c";
	
	public static final String ACTION_LESSON_THEORY4A =
			"com.solvira.clocks.e.theory4a";
	
	public static final String ACTION_LESSON_THEORY4B =
			"com.solvira.clocks.e.theory4b";
	
	public static final String ACTION_LESSON_THEORY4C =
			"com.solvira.clocks.e.theory4c";
	
	public static final String ACTION_LESSON_THEORY5A =
			"com.solvira.clocks.e.theory5a";
	
	public static final String ACTION_LESSON_THEORY5B =
			"com.solvira.clocks.e.theory5b";
	
	public static final String ACTION_LESSON_THEORY6A =
			"com.solvira.clocks.e.theory6a";
	
	public static final String ACTION_LESSON_THEORY6B =
			"com.solvira.clocks.e.theory6b";
	
	public static final String ACTION_LESSON_THEORY6C =
			"com.solvira.clocks.e.theory6c";
	
	public static final String ACTION_LESSON_THEORY7A =
			"com.solvira.clocks.e.theory7a";
	
	public static final String ACTION_LESSON_MINUTESMOVEMENT =
			"com.solvira.clocks.e.minutesmovement";

}
// End of Constants
