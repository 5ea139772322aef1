/*
 * Binds each AppInfo of the list passed in to a row layout with an icon, title, size text and
 * checkbox, reusing the recycled row view when one is given. The adapter holds that same list
 * object, so changes to it show once the list is notified.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

	ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	Context context;

	public AppListAdapter(Context context, ArrayList<AppInfo> arrayList) {
		this.context = context;
		this.items = arrayList;

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so item ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_item_layout, null);
		}
		ImageView iconImage = (ImageView) convertView.findViewById(R.id.app_icon);
		TextView title = (TextView) convertView.findViewById(R.id.app_title);
		TextView size = (TextView) convertView.findViewById(R.id.app_size);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);

		// The font is loaded from assets on every bind, recycled rows included.
		title.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));
		size.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));

		AppInfo item = (AppInfo) this.getItem(position);
		iconImage.setImageDrawable(item.icon);
		title.setText(item.getTitle());
		// The size is in KB; for example, 2048 shows as "2 MB".
		size.setText(Utils.formatSize(item.getSize()));
		checkBox.setChecked(item.isSelected());
		// The slide-in animation runs each time a row is bound, also when the user scrolls back to
		// it.
		convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.left_move_for_row_items));
		return convertView;
	}
}
