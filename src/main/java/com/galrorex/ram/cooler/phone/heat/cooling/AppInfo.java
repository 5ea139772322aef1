/*
 * Holds one app row's data for the list: its icon, title, description, size, whether the user has
 * ticked it, and an index.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {

	
	public Drawable icon;
	private String title;
	private String description;
	/**
	 * The size is shown through Utils.formatSize, which reads it as kilobytes.
	 */
	private float size;
	boolean selected=false;
	public int index;
	
	public String getTitle() {
		return title;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelected(boolean select) {
		selected = select;
	}

	public float getSize() {
		return size;
	}

	public void setDescription(String name) {
		this.description = name;
	}

	public boolean isSelected(){
		return selected;
	}
}
