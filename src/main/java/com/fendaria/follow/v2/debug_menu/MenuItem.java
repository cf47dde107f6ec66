package com.fendaria.follow.v2.debug_menu;

/**
 * One row of a debug list: a title, an optional second line, and what a tap on the row does.
 */
abstract class MenuItem {

	abstract String getTitle();

	/**
	 * The second line of the row, or null for a row of one line.
	 */
	String getDetail() {
		return null;
	}

	/**
	 * A tap does nothing unless the row says otherwise.
	 */
	void onClick() {
	}
}
