/*
 * Supplies the six setting rows: a title for each and, for Sound and Notification only, a checkbox
 * whose state is read from default SharedPreferences on every bind. The row list is static, so
 * each new adapter rebuilds the one list all instances share, and Setting maps tap positions onto
 * its order.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingAdapter extends ArrayAdapter {

	LayoutInflater inflater;

	/**
	 * Static, so it is shared by every adapter instance and kept for the life of the process.
	 */
	public static ArrayList<SettingItem> items = new ArrayList<SettingItem>();
	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	private Typeface regularTypeface;
	private Typeface lightTypeface;


	public SettingAdapter(Context context) {
		// Resource 0 and no array are passed to super; the rows live in the static list, which
		// getCount, getItem and getView read.
		super(context, 0);
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
		inflater = LayoutInflater.from(context);
		loadItems();

	}

	public SettingItem getItemAt(int position) {

		return items.get(position);
	}

	public void loadItems() {
		// Clearing first keeps the list at six rows, not twelve, when a second adapter is made.
		items.clear();

		items.add(new SettingItem(context.getString(R.string.Feedback), "", false, false, false));

		items.add(new SettingItem(context.getString(R.string.AboutUs), "", false, false, false));

		items.add(new SettingItem(context.getString(R.string.Rate_Us), "", false, false, false));

		items.add(new SettingItem(context.getString(R.string.Share), "", false, false, false));

		// Sound (position 4) and Notification (position 5) are the rows that show a checkbox.
		items.add(new SettingItem(context.getString(R.string.Sound), "", false, false, false));

		items.add(new SettingItem(context.getString(R.string.Notification), "", false, false, false));

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.setting_item, null);

		TextView title_textView = (TextView) convertView.findViewById (R.id.title_texts);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_unchecked_enabled);

		// The defaults give the first state, sound on and notification off, until Setting writes a
		// key.
		final boolean isSound = preferences.getBoolean("Sound", true);
		final boolean isNotification=preferences.getBoolean("Notification", false);

		lightTypeface=Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
		regularTypeface=Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

		title_textView.setTypeface(lightTypeface);

		title_textView.setText(getItemAt(position).title);

		if (position == 4) {

			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(isSound);

		} else if(position==5){
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.checkbox_secter));
			checkBox.setChecked(isNotification);


		}else {

			// Rows 0 to 3 hide the box fully; GONE also frees the space it would take.
			checkBox.setVisibility(View.GONE);
		}

		return convertView;
	}
}
