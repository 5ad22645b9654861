/*
 * Filters the shared menu entries of ApplicationFlowData by parent id into a list adapter and
 * routes clicks on them. Settings does nothing, buy and info start activities by action, a locked
 * entry opens payment, and any other entry starts its lesson menu. MenuAdapter draws each row and
 * colours its status by the entry's state.
 */
package com.solvira.clocks.e;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu list of the entries of ApplicationFlowData with one parent id. The main menu lists the
 * entries with parent id 0: the lessons, settings, buy and info.
 */
public class ClockMenuFragment extends ListFragment {

	/**
	 * Lists the entries with this parent id in list order. Rows read the live entries, so a status
	 * loaded later shows.
	 */
	public void updateMenuList(int nParentId) {
		// Each call builds a new list in getArrMenu order. A parent id with no entries gives an
		// empty list.
		ArrayList<MenuElementData> arrItems = new ArrayList<MenuElementData>();
		for (MenuElementData menuElementData : ApplicationFlowData.getInstance().getArrMenu()) {
			if (menuElementData.getLevelParentId() == nParentId) {
				arrItems.add(menuElementData);
			}
		}
		// The whole adapter is replaced, and getActivity must return the attached activity for the
		// rows to inflate.
		setListAdapter(new MenuAdapter(getActivity(), arrItems));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		MenuElementData menuElementData = (MenuElementData) getListAdapter().getItem(position);
		// Entries are told apart by their title resource; lessons fall to the default case.
		switch (menuElementData.getResourceString()) {
		case R.string.menu_settings:
			// No settings screen is part of this code
			break;
		case R.string.menu_buy:
			startActivity(new Intent(Constants.ACTION_PAYMENT_ACTIVITY));
			break;
		case R.string.menu_info:
			startActivity(new Intent(Constants.ACTION_INFO_ACTIVITY));
			break;
		default:
			// A locked lesson opens the purchase screen
			if (menuElementData.getMenuStatus() == MenuElementData.EnumMenuStatus.LOCKED) {
				startActivity(new Intent(Constants.ACTION_PAYMENT_ACTIVITY));
			} else {
				// The entry's own id becomes the lesson whose chapters the next menu lists.
				ApplicationFlowData.getInstance().startLessonMenuActivity(getActivity(), menuElementData.getLevelId());
			}
			break;
		}
	}

	// A row shows the entry's icon, title and status
	private static class MenuAdapter extends ArrayAdapter<MenuElementData> {

		MenuAdapter(Context context, List<MenuElementData> arrItems) {
			super(context, R.layout.menu_row, arrItems);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is refilled in full. A new one is inflated with the parent for its
			// layout params but not attached, because ListView attaches it.
			View row = (convertView != null) ? convertView
					: LayoutInflater.from(getContext()).inflate(R.layout.menu_row, parent, false);
			MenuElementData menuElementData = getItem(position);
			((ImageView)row.findViewById(R.id.imgIcon)).setImageResource(menuElementData.getResourceIcon());
			((TextView)row.findViewById(R.id.txtTitle)).setText(menuElementData.getResourceString());
			TextView txtStatus = (TextView)row.findViewById(R.id.txtStatus);
			switch (menuElementData.getMenuStatus()) {
			case LOCKED:
				txtStatus.setText(R.string.status_locked);
				txtStatus.setTextColor(0xFFC62828);
				break;
			case COMPLETED:
				txtStatus.setText(R.string.status_completed);
				txtStatus.setTextColor(0xFF2E7D32);
				break;
			case UNCOMPLED:
				txtStatus.setText(R.string.status_uncompleted);
				txtStatus.setTextColor(0xFFE65100);
				break;
			case UNTOUCHED:
				txtStatus.setText(R.string.status_untouched);
				txtStatus.setTextColor(0xFF1565C0);
				break;
			// Entries with any other status, such as NONE, show empty status text.
			default:
				txtStatus.setText(R.string.empty_string);
				break;
			}
			return row;
		}
	}
}
