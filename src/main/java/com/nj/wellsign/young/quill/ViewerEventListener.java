/*
 * Callback contract through which the viewer reports page turns, single taps, finished strokes and
 * graphics changes, and asks its host to show toolbars or editors for text, images, shapes and
 * picked areas. Both page-turn methods receive the current height and return a boolean.
 */
package com.nj.wellsign.young.quill;

public interface ViewerEventListener {
	public boolean onNextPage(float curHeight);

	public boolean onPrePage(float curHeight);

	public void onShowTextViewListener(TextAnnotation textAnnotation);

	public void onShowGrahicsToolBar(TransformableShape shape);

	public void onPickAreaListener(PickArea pick);

	public void onPickImageListener(ImageItem imageItem);

	public void onEditTextListener(TextAnnotation textAnnotation);

	public void onEditImageListener(ImageItem image);

	public void onParsePDFBitmap(int index, int width, float left, boolean flag);

	public void onSingleClick();

	public void onGraphicsChanged(int pageIndex, boolean redraw);

	public void onStrokeFinishedListener();
}
