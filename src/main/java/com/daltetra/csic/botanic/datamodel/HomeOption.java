package com.daltetra.csic.botanic.datamodel;

/**
 * One option of the home grid: its title and its icon's drawable id.
 */
public class HomeOption {

	private final String title;
	private final int icon;

	public HomeOption(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
