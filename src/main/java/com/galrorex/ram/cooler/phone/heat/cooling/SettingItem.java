package com.galrorex.ram.cooler.phone.heat.cooling;

/**
 * One settings row. Only the title is shown; SettingAdapter picks the checkbox by position.
 */
public class SettingItem {

	public String title;

	public SettingItem(String title, String summary, boolean checkable, boolean checked, boolean enabled) {
		this.title = title;
	}
}
