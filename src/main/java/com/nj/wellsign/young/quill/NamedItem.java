/*
 * Holds a mutable title string, set from defaultTitle by the two-argument constructor and replaced
 * by setTitle.
 */
package com.nj.wellsign.young.quill;

public class NamedItem {
	private String title;

	public NamedItem() {

	}

	public NamedItem(String name, String defaultTitle) {
		title = defaultTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void onTitleUpdated(String newTitle) {
	}
}
