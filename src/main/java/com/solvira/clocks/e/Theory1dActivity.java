/*
 * Runs a clock lesson that steps the hour hand from 3:00 to 8:00. onCreate prepares the clock
 * images and plays the opening narration. It then starts a one-shot timer that, after 200 ms,
 * moves the hands to 3:00 on the main thread and shows the +1 hour button. updateTimeInfo speaks
 * and labels each hour from 3 to 8, and at 8 swaps the +1 hour button for Next and the left button
 * layout. onRepeat winds the clock back to 3:00, and onNext records the chapter as completed and
 * returns to the lesson menu.
 */
package com.solvira.clocks.e;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Theory1dActivity extends BaseClockActivity {
private static final String TAG = Theory1dActivity.class.getName();

private TextView txtHours;
private LinearLayout btnHourPlus1;
private LinearLayout btnNext;
private Handler handler;
private TimeReaderData timeReader;

@Override
protected void onCreate(Bundle savedInstanceState) {
	// requestWindowFeature must come before setContentView, because Android rejects window
	// features once content has been added.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_theory1d);
	super.onCreate(savedInstanceState);

	SettingsData.getInstance().setBackgroundColor(findViewById(R.id.screenTheory));

	((TextView)findViewById(R.id.txtMainTitle)).setText(ApplicationFlowData.getInstance().getLessonTitle(nLesson));
	((TextView)findViewById(R.id.txtSubtitle)).setText(nResourceChapterTitle);

	findViewById(R.id.layoutCurrentTime).setVisibility(View.INVISIBLE);
	findViewById(R.id.imageTimeSymbol).setVisibility(View.INVISIBLE);
	findViewById(R.id.textTimeSymbol).setVisibility(View.INVISIBLE);

	// Load GUI components
	txtHours = (TextView)findViewById(R.id.txtHours);
	btnHourPlus1 = (LinearLayout)findViewById(R.id.btnHourPlus1);
	btnNext = (LinearLayout)findViewById(R.id.btnNext);
	// Both buttons start hidden: +1 hour appears only after the timer has moved the clock to 3:00,
	// and Next appears only when updateTimeInfo sees hour 8.
	btnHourPlus1.setVisibility(View.INVISIBLE);
	btnNext.setVisibility(View.INVISIBLE);
		
	timeReader = new TimeReaderData();

	btnShowHelp.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			initiatePopupWindow(getString(R.string.s_lekce1dtext1)+
					"\r\n\r\n"+getString(R.string.s_lekce1dtext1b)+
					"\r\n\r\n"+getString(R.string.s_lekce1dtext2)+
					"\r\n\r\n"+getString(R.string.s_lekce1dtext2c));
			sayHelpInstruction(Theory1dActivity.this, new int[] {R.raw.lekce1dtext1, R.raw.lekce1dtext1b, R.raw.lekce1dtext2, R.raw.lekce1dtext2c});
		}
	});

	// The help button plays these same four sound resources, so pressing it repeats this opening
	// narration and also shows the matching text in a popup.
	sayHelpInstruction(this, new int[] {R.raw.lekce1dtext1, R.raw.lekce1dtext1b, R.raw.lekce1dtext2, R.raw.lekce1dtext2c});
	findViewById(R.id.imgClockMinutesLine1).setVisibility(View.VISIBLE);
	findViewById(R.id.imgClockLayoutLine).setVisibility(View.VISIBLE);
	((ImageView)findViewById(R.id.imgClockLayoutLine)).setImageResource(R.drawable.clock_borderline1);
	findViewById(R.id.imgClockNrHours).setVisibility(View.VISIBLE);
	((ImageView)findViewById(R.id.imgClockNrHours)).setImageResource(R.drawable.clock_hoursnumbers112red);
	findViewById(R.id.imgClockNrMinutes).setVisibility(View.INVISIBLE);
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
            		moveMinutes(180, true); //(3*60);
            		btnHourPlus1.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    // One-shot schedule: the task fires once after 200 ms and then cancels its timer.
    timer.schedule(doAsynchronousTask, 200);
	
}

public void onNext(View view) {
	// Do the next activity upon clicking of the "Next" button.		
	ApplicationFlowData.getInstance().saveLastActivityStatus(this, nLesson, nChapter, MenuElementData.EnumMenuStatus.COMPLETED);
	// The status is saved as COMPLETED first; then the lesson menu for nLesson opens, not the next
	// chapter.
	ApplicationFlowData.getInstance().startLessonMenuActivity(this, nLesson);
}
	
/**
 * Only hours 3 to 8 are spoken and labelled; any other hour matches no case, so it gets no speech
 * or text and only the frame background changes. Hours 3 to 7 differ only in their label string.
 */
protected void updateTimeInfo(int hours, int minutes) {
	// Add text to current time (i.e. "09:45")
	final int nHour = hours;
	final int nMinute = minutes;	
	switch (hours) {
		case 3:
			// Sounds are queued as hour, then minute, then am/pm, all looked up from the same hour
			// and minute values.
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});
			txtHours.setText(R.string.s_bh03);	
			break;
		case 4:
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});		
			txtHours.setText(R.string.s_bh04);
			break;
		case 5:
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});		
			txtHours.setText(R.string.s_bh05);
			break;
		case 6:
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});
			txtHours.setText(R.string.s_bh06);
			break;
		case 7:
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});
			txtHours.setText(R.string.s_bh07);
			break;
		case 8:
			sayInstructionArray(this, new ArrayList<Integer>() {{
				add(timeReader.getDLSoundHourResource(nHour));
				add(timeReader.getDLSoundMinuteResource(nMinute));
				add(timeReader.getSoundAmPmResource(nHour));
			}});
			txtHours.setText(R.string.s_bh08);
			// Hour 8 ends the sequence: +1 hour is hidden, and Next and the left button layout
			// appear; onRepeat hides that layout again.
			btnHourPlus1.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			findViewById(R.id.layoutButtonLeft).setVisibility(View.VISIBLE);
			break;
	}
	// The frame background is set on every call, whatever the hour.
	layoutClockFrame.setBackgroundResource(R.drawable.rounded_corner_noon);
}

public void onRepeat(View view) {
	// Turn the clock hands back by five hours (from "8:00" to "3:00")
	findViewById(R.id.layoutButtonLeft).setVisibility(View.INVISIBLE);
	btnHourPlus1.setVisibility(View.VISIBLE);
	// -(60*5) = -300 minutes, so 8:00 (480 minutes) goes back to 3:00 (180 minutes), the same
	// position the start-up timer sets.
	moveMinutes(-(60*5), true);
}

}
