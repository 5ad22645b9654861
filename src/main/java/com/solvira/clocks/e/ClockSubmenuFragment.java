/*
 * Lists a lesson's chapters by passing the lesson id as the parent id to the parent's filter. It
 * replaces the click handling, so any chapter starts its own activity, locked or not.
 */
package com.solvira.clocks.e;

import android.view.View;
import android.widget.ListView;

/**
 * Menu list of a lesson's chapters. A click starts the chapter's activity.
 */
public class ClockSubmenuFragment extends ClockMenuFragment {

	// The chapters of a lesson are the entries whose parent id is the lesson's id
	public void updateSubmenuList(int nLesson) {
		updateMenuList(nLesson);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		MenuElementData menuElementData = (MenuElementData) getListAdapter().getItem(position);
		// Lesson, chapter and title go out as the extras that BaseTheoryActivity reads.
		ApplicationFlowData.getInstance().startApplicationActivity(getActivity(),
				menuElementData.getLevelParentId(), menuElementData.getLevelId(), menuElementData.getResourceString());
	}
}
