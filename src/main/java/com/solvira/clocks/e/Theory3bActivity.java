/*
 * Runs a clock lesson on half hours, going from 3:30 to 4:30. onCreate shows the half-filled clock
 * face and plays the help narration. After 200 ms a one-shot timer posts a move to 3:30 to the
 * main thread and reveals the +30 minutes button. updateTimeInfo works on the total minutes: it
 * picks the hour-number picture, speaks the reading and shows its text, and from 270 minutes on it
 * swaps +30 for Next. onRepeat moves back an hour to restart at 3:30, and onNext saves completion
 * and opens the lesson menu.
 */
package com.solvira.clocks.e;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Theory3bActivity extends BaseClockActivity {
	private static final String TAG = Theory3bActivity.class.getName();
	
	private TextView txtHours;
	private LinearLayout btnMinutePlus30;
	private LinearLayout btnNext;
	private Handler handler;
	private TimeReaderData timeReader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theory3b);
		super.onCreate(savedInstanceState);
		
		SettingsData.getInstance().setBackgroundColor(findViewById(R.id.screenTheory));
	
		((TextView)findViewById(R.id.txtMainTitle)).setText(ApplicationFlowData.getInstance().getLessonTitle(nLesson));
		((TextView)findViewById(R.id.txtSubtitle)).setText(nResourceChapterTitle);
		((ImageView)findViewById(R.id.imgClockFillPart)).setImageResource(R.drawable.clock_bghalf);
		findViewById(R.id.layoutCurrentTime).setVisibility(View.INVISIBLE);
		findViewById(R.id.textTimeSymbol).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageTimeSymbol).setVisibility(View.VISIBLE);
	
		// Load GUI components
		txtHours = (TextView)findViewById(R.id.txtHours);
		btnMinutePlus30 = (LinearLayout)findViewById(R.id.btnMinutePlus30);
		btnNext = (LinearLayout)findViewById(R.id.btnNext);
		btnMinutePlus30.setVisibility(View.INVISIBLE);
		btnNext.setVisibility(View.INVISIBLE);
			
		timeReader = new TimeReaderData();
	
		// The help button shows the text popup and replays the same sound that plays once at
		// start.
		btnShowHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				initiatePopupWindow(getString(R.string.s_lekce3text2));
				sayHelpInstruction(Theory3bActivity.this, new int[] {R.raw.lekce3text2});
			}
		});

		sayHelpInstruction(this, new int[] {R.raw.lekce3text2});			
		findViewById(R.id.imgClockMinutesLine1).setVisibility(View.VISIBLE);
		findViewById(R.id.imgClockLayoutLine).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.imgClockLayoutLine)).setImageResource(R.drawable.clock_borderline1);
		findViewById(R.id.imgClockNrHours).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.imgClockNrHours)).setImageResource(R.drawable.clock_hoursnumbers112red);
		findViewById(R.id.imgClockNrMinutes).setVisibility(View.INVISIBLE);
		findViewById(R.id.imgClockAnimal).setVisibility(View.INVISIBLE);		
		// Start automatic activation of the time "3:30".
		handler = new Handler();
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
	        @Override
	        public void run() {
	            // The single task has run: end the timer's thread
	            timer.cancel();
	            handler.post(new Runnable() {
	                public void run() {
	                	// Move the hands of the clock to exact position of the time.
	            		moveMinutes(210, true); // 3:30 = (3*60+30)
	            		btnMinutePlus30.setVisibility(View.VISIBLE);
	                }
	            });
	        }
	    };
	    // The Timer runs the task on its own thread, and the task posts the UI work through
	    // handler, which was created on the main thread.
	    timer.schedule(doAsynchronousTask, 200);		
	}
	
	public void onNext(View view) {
		// Do the next activity upon clicking of the "Next" button.		
		ApplicationFlowData.getInstance().saveLastActivityStatus(this, nLesson, nChapter, MenuElementData.EnumMenuStatus.COMPLETED);
		ApplicationFlowData.getInstance().startLessonMenuActivity(this, nLesson);
	}
	
	/**
	 * The reading is turned into minutes since midnight, so 3:30 becomes 3*60+30 = 210 and 4:30
	 * becomes 270; every test below compares against these totals.
	 */
	protected void updateTimeInfo(int hours, int minutes) {
		// Add text to current time (i.e. "09:45")
		int totalMinutes = hours*60+minutes;
		// Only the two lesson times get a hour-number picture of their own; any other total falls
		// back to the general one to twelve picture.
		if (totalMinutes == 210) {
			loadNrPicture(TAG, R.id.imgClockNrHours, "theory_clck_dts03.png");
		} else if (totalMinutes == 270) {
			loadNrPicture(TAG, R.id.imgClockNrHours, "theory_clck_dts04.png");
		} else {
			loadNrPicture(TAG, R.id.imgClockNrHours, "theory_clck_dts0112black.png");
		}
		// timeReader is assigned only after super.onCreate returns, so for any call that arrives
		// before then this check skips the speech and text. The object itself is not used here.
		if (timeReader != null) {
			sayInstructionArrayFromAsset(this, SettingsData.getInstance().getMinuteReaderInstruction(totalMinutes));

			// The label is a fixed prefix string, a space, and the analog reading text for the
			// same total minutes that selected the spoken instruction.
			txtHours.setText(getString(R.string.s_lekce1dtext3)+" "+SettingsData.getInstance().getAnalogTextReader(totalMinutes));
		}

		// The check is >= rather than ==, so any total of 4:30 or later also reveals Next and the
		// left button layout.
		if (totalMinutes >= 270) {
			btnMinutePlus30.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			findViewById(R.id.layoutButtonLeft).setVisibility(View.VISIBLE);				
		}
		// This picture is reloaded on every call, whatever the time.
		loadNrPicture(TAG, R.id.imageTimeSymbol, "cake_2quartesgreyplate.png");
		layoutClockFrame.setBackgroundResource(R.drawable.rounded_corner_noon);
	}
	
	public void onRepeat(View view) {
		// Turn clock back to half past the previous hour
		findViewById(R.id.layoutButtonLeft).setVisibility(View.INVISIBLE);
		btnMinutePlus30.setVisibility(View.VISIBLE);
		// -(30*2) = -60 minutes: 4:30 (270) goes back to 3:30 (210), where the lesson starts.
		moveMinutes(-(30*2), true);		
	}		

	/**
	 * Loads an image from assets into the given view, as BaseTheoryActivity.loadPicture does.
	 */
	public void loadNrPicture(String sClassName, int viewId, String fileName) {
		loadPicture(sClassName, viewId, fileName);
	}

}
