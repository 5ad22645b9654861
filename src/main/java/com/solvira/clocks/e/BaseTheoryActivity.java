/*
 * Reads a chapter's lesson, chapter and title ids from the start intent. It shows help text in a
 * popup and says instruction sounds one after another. Raw resources and asset files share one
 * queue. A single MediaPlayer plays the head of the queue, and each player's completion releases
 * it and starts the next sound, so sounds asked for while something plays follow it in order.
 * onPause empties the queue and releases the player.
 */
package com.solvira.clocks.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the theory screens. A subclass sets its content view before it calls onCreate, which
 * reads the extras that ApplicationFlowData.startApplicationActivity sends.
 */
public class BaseTheoryActivity extends Activity {
	private static final String TAG = BaseTheoryActivity.class.getName();

	protected int nLesson;
	protected int nChapter;
	// String resource of the chapter's title
	protected int nResourceChapterTitle;
	protected View btnShowHelp;

	// Sounds still to be said, in order: raw resources (Integer) or asset files (String)
	private ArrayList<Object> arrSoundQueue = new ArrayList<Object>();
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Each value is -1 when the intent has no such extra. The title id is read from the
		// MENU_ACTIVITY_TYPE key.
		nLesson = intent.getIntExtra(Constants.MENU_PARENT_ID, -1);
		nChapter = intent.getIntExtra(Constants.MENU_ID, -1);
		nResourceChapterTitle = intent.getIntExtra(Constants.MENU_ACTIVITY_TYPE, -1);

		// The popup anchors to this button and setInstructionsDouble sets its listener, so a
		// layout without it leaves both failing on null.
		btnShowHelp = findViewById(R.id.btnShowHelp);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops the speech
		stopSounds();
	}

	/**
	 * Shows the text in a popup window with a button that closes it.
	 */
	public void initiatePopupWindow(String szText) {
		// The root is inflated without a parent, so its own layout params are dropped; the
		// PopupWindow size set below takes their place.
		View layout = getLayoutInflater().inflate(R.layout.popup_help, null);
		((TextView)layout.findViewById(R.id.txtHelpText)).setText(szText);
		// The last argument makes the popup focusable, so it takes key input such as Back while it
		// shows.
		final PopupWindow popupWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		layout.findViewById(R.id.btnHelpClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		// The button only supplies the window; the popup is centred in it, so the button must
		// already be attached.
		popupWindow.showAtLocation(btnShowHelp, Gravity.CENTER, 0, 0);
	}

	/**
	 * Says both sounds now, and makes the help button show both texts and say them again.
	 */
	public void setInstructionsDouble(final int nTextA, final int nTextB, final int nSoundA, final int nSoundB) {
		// The pair is queued now and again on every press, so a press while they are still said
		// adds another pair after them.
		sayHelpInstruction(this, new int[] {nSoundA, nSoundB});
		btnShowHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The two texts are joined with one blank line between them.
				initiatePopupWindow(getString(nTextA) + "\r\n\r\n" + getString(nTextB));
				sayHelpInstruction(BaseTheoryActivity.this, new int[] {nSoundA, nSoundB});
			}
		});
	}

	public void sayInstruction(Context context, int nSound) {
		sayHelpInstruction(context, new int[] {nSound});
	}

	public void sayHelpInstruction(Context context, int[] arrSounds) {
		// An empty array queues nothing and leaves any current speech untouched.
		ArrayList<Integer> arrList = new ArrayList<Integer>();
		for (int nSound : arrSounds) {
			arrList.add(nSound);
		}
		sayInstructionArray(context, arrList);
	}

	public void sayInstructionArray(Context context, ArrayList<Integer> arrSounds) {
		playSounds(context, arrSounds);
	}

	public void sayInstructionArrayFromAsset(Context context, ArrayList<String> arrFiles) {
		playSounds(context, arrFiles);
	}

	// A new call's sounds follow what is still being said, and start at once when nothing is playing
	private void playSounds(Context context, ArrayList<?> arrSounds) {
		// New sounds are always appended, even while playing; the current player's completion
		// listener reaches them later.
		arrSoundQueue.addAll(arrSounds);
		if (mediaPlayer == null) {
			playNextSound(context);
		}
	}

	// Starts the next sound of the queue; each one starts the next when it completes
	private void playNextSound(final Context context) {
		// Sounds that fail to load are logged and skipped until one starts. If none loads,
		// mediaPlayer keeps the null result, so the next playSounds starts at once.
		while (!arrSoundQueue.isEmpty()) {
			Object sound = arrSoundQueue.remove(0);
			mediaPlayer = createPlayer(context, sound);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						// The finished player is cleared before the next one starts, so
						// playNextSound can assign the next one.
						player.release();
						mediaPlayer = null;
						playNextSound(context);
					}
				});
				mediaPlayer.start();
				return;
			}
			Log.e(TAG, "Lesson:"+nLesson+" Chapter:"+nChapter+" - Sound is not loaded! "+sound);
		}
	}

	private MediaPlayer createPlayer(Context context, Object sound) {
		// An Integer is a raw resource id; MediaPlayer.create returns null when it cannot create
		// the player, and then the sound is skipped.
		if (sound instanceof Integer) {
			return MediaPlayer.create(context, (Integer)sound);
		}
		try {
			// A String is a path in the assets; an IOException from opening, setting or preparing
			// returns null, and the sound is skipped.
			AssetFileDescriptor afd = context.getAssets().openFd((String)sound);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd);
			afd.close();
			player.prepare();
			return player;
		} catch (IOException ex) {
			return null;
		}
	}

	private void stopSounds() {
		// The queue is cleared first, so nothing that was waiting is said after the player is
		// released.
		arrSoundQueue.clear();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Loads an image from assets into the given view. On IOException the error is logged and the
	 * view keeps its current image.
	 */
	public void loadPicture(String sClassName, int viewId, String fileName) {
		try {
			// A view that is not an ImageView throws ClassCastException here, which this catch
			// does not handle.
			Drawable d = Drawable.createFromStream(getAssets().open(fileName), null);
			ImageView img = (ImageView)findViewById(viewId);
			img.setImageDrawable(d);
		} catch (IOException ex) {
			// The caller's class name is the log tag, so failures show under the screen that
			// asked.
			Log.e(sClassName, "Lesson:"+nLesson+" Chapter:"+nChapter+" - Image is not loaded! "+ex.getMessage());
		}
	}
}
