/*
 * Shows a static theory page with three asset pictures and two help instructions, each with its
 * sound; Next marks the chapter completed and moves on to the next activity of the lesson.
 */
package com.solvira.clocks.e;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Theory3aActivity extends BaseTheoryActivity {
	private static final String TAG = Theory3aActivity.class.getName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theory3a);
		super.onCreate(savedInstanceState);

		((ImageView)findViewById(R.id.imgBtnNext)).setImageResource(R.drawable.btn_next);
		loadPicture(TAG, R.id.img1, "cake_wholegreyplate.png");
		loadPicture(TAG, R.id.img2, "cake_2halfsgreyplate.png");
		loadPicture(TAG, R.id.img3, "theory3a.png");
			
		// Loads the two help instructions with their sound resources.
		setInstructionsDouble(R.string.s_lekce3text1a, R.string.s_lekce3text1b,
				R.raw.lekce3text1a, R.raw.lekce3text1b);
	}

	public void onNext(View view) {
		// Do the next activity upon clicking of the "Next" button.
		ApplicationFlowData.getInstance().saveLastActivityStatus(this, nLesson, nChapter, MenuElementData.EnumMenuStatus.COMPLETED);
		// Unlike the clock pages, this page goes on to the next chapter's activity instead of
		// returning to the lesson menu.
		ApplicationFlowData.getInstance().startNextActivity(this, nLesson, nChapter);
	}
	
}
