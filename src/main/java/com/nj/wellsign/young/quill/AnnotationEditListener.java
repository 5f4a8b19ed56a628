/*
 * Callback contract for editing a page's annotations. Its add and remove overloads take an
 * annotation, a position, or a list of stroke items, and it also forwards raw touch events from an
 * overlay view.
 */
package com.nj.wellsign.young.quill;

import android.view.MotionEvent;

import java.util.LinkedList;

public interface AnnotationEditListener {
	public void add(SignPage page, Annotation item);

	public void add(SignPage page, int position);

	public void remove(SignPage page, Annotation item);

	public void remove(SignPage page, int position);

	public void overlayViewTouch(MotionEvent event);

	public void remove(SignPage page, LinkedList<StrokeItem> item);

	public void add(SignPage page, LinkedList<StrokeItem> items);
}
