/*
 * Runs a clock lesson that counts minutes from 3:00 up to 3:30. onCreate shows the half-filled
 * face with a minute-number picture and plays two help sounds. After 200 ms a one-shot timer posts
 * a move to 3:00 to the main thread and reveals the +1 minute button. updateTimeInfo speaks and
 * labels the current minute, and from 210 total minutes on it shows a closing text and swaps the
 * +1 minute button for Next. onRepeat moves back thirty minutes to 3:00, and onNext saves
 * completion and returns to the lesson menu.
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

public class Theory3cActivity extends BaseClockActivity {
	private static final String TAG = Theory3cActivity.class.getName();

	private TextView txtHours;
	private LinearLayout btnMinutePlus1;
	private LinearLayout btnNext;
	private Handler handler;
	private TimeReaderData timeReader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theory3c);
		super.onCreate(savedInstanceState);
		
		SettingsData.getInstance().setBackgroundColor(findViewById(R.id.screenTheory));

		((TextView)findViewById(R.id.txtMainTitle)).setText(ApplicationFlowData.getInstance().getLessonTitle(nLesson));
		((TextView)findViewById(R.id.txtSubtitle)).setText(nResourceChapterTitle);

		findViewById(R.id.layoutCurrentTime).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageTimeSymbol).setVisibility(View.INVISIBLE);
		findViewById(R.id.textTimeSymbol).setVisibility(View.INVISIBLE);
		
		// Load GUI components
		txtHours = (TextView)findViewById(R.id.txtHours);
		btnMinutePlus1 = (LinearLayout)findViewById(R.id.btnMinutePlus1);
		btnNext = (LinearLayout)findViewById(R.id.btnNext);
		btnMinutePlus1.setVisibility(View.INVISIBLE);
		btnNext.setVisibility(View.INVISIBLE);
			
		timeReader = new TimeReaderData();

		((ImageView)findViewById(R.id.imgClockFillPart)).setImageResource(R.drawable.clock_bghalf);
		// The minute-number picture is loaded from assets and made visible here, while the
		// clock-based lesson pages that start at 3:00 hide it.
		loadNrPicture(TAG, R.id.imgClockNrMinutes, "theory3c.png");
		findViewById(R.id.imgClockNrMinutes).setVisibility(View.VISIBLE);

		// Add onclick event handler for showing initial help instructions. 
		btnShowHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				initiatePopupWindow(getString(R.string.s_lekce3btext1)+"\r\n\r\n"+getString(R.string.s_lekce3btext3));
				sayHelpInstruction(Theory3cActivity.this, new int[] {R.raw.lekce3btext1, R.raw.lekce3btext3});
			}
		});
		
		// First start instructions.
		sayHelpInstruction(this, new int[] {R.raw.lekce3btext1, R.raw.lekce3btext3});
		findViewById(R.id.imgClockMinutesLine1).setVisibility(View.VISIBLE);
		findViewById(R.id.imgClockLayoutLine).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.imgClockLayoutLine)).setImageResource(R.drawable.clock_borderline1);
		findViewById(R.id.imgClockNrHours).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.imgClockNrHours)).setImageResource(R.drawable.clock_hoursnumbers112red);
		findViewById(R.id.imgClockAnimal).setVisibility(View.INVISIBLE);		
		// Start automatic activation of the time "3:00".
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
	            		moveMinutes(180, true); // 3:00 = (3*60)
	            		// +1 minute appears only once the hands reach 180 minutes (3:00), so the
	            		// count always starts from there.
	            		btnMinutePlus1.setVisibility(View.VISIBLE);
	                }
	            });
	        }
	    };
	    timer.schedule(doAsynchronousTask, 200);
	}
	
	public void onNext(View view) {
		// Do the next activity upon clicking of the "Next" button.		
		ApplicationFlowData.getInstance().saveLastActivityStatus(this, nLesson, nChapter, MenuElementData.EnumMenuStatus.COMPLETED);
		ApplicationFlowData.getInstance().startLessonMenuActivity(this, nLesson);
	}
	
	/**
	 * totalMinutes only decides when the lesson ends; the speech and label use the minutes value
	 * alone.
	 */
	protected void updateTimeInfo(int hours, int minutes) {
		// Add text to current time (i.e. "09:45")
		int totalMinutes = hours*60+minutes;
		// timeReader is null until the end of onCreate's setup, so any update that arrives earlier
		// skips the minute speech and text.
		if (timeReader != null) {
			sayInstruction(this, timeReader.getDLSoundMinuteResource(minutes));
			txtHours.setText(timeReader.getDLTextMinuteResource(minutes));
		}

		// At 210 (3*60+30 = 3:30) the minute sound still plays, but this closing text replaces the
		// minute label set just above; any later total does the same.
		if (totalMinutes >= 210) {
			txtHours.setText(getString(R.string.s_lekce3btext30));
			btnMinutePlus1.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			findViewById(R.id.layoutButtonLeft).setVisibility(View.VISIBLE);				
		}
		layoutClockFrame.setBackgroundResource(R.drawable.rounded_corner_noon);
	}
		
	public void onRepeat(View view) {
		// Turn clock back by thirty minutes (from "3:30" to "3:00")
		findViewById(R.id.layoutButtonLeft).setVisibility(View.INVISIBLE);
		btnMinutePlus1.setVisibility(View.VISIBLE);
		moveMinutes(-(30), true);		
	}		

	/**
	 * Loads an image from assets into the given view, as BaseTheoryActivity.loadPicture does.
	 */
	public void loadNrPicture(String sClassName, int viewId, String fileName) {
		loadPicture(sClassName, viewId, fileName);
	}

}
