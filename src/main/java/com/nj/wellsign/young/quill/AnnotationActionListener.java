/*
 * Callback contract notified when an annotation is added to, removed from, or changed on a page.
 */
package com.nj.wellsign.young.quill;

public interface AnnotationActionListener {
	public void onItemAdded(SignPage page, int pageIndex, Annotation item);

	public void onItemRemoved(SignPage page, int pageIndex);

	public void onItemChanged(SignPage page, int pageIndex, Annotation item);
}
