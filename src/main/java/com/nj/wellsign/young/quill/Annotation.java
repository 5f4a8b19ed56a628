/*
 * Abstract base for drawable annotations, holding a type tag, a view transform, position fields
 * and bounds rectangles that subclasses fill in. getBounds and getDirtyRect call the subclass's
 * updateBounds before returning the shared fields. getUpdatedBounds calls updateRect instead.
 * Subclasses also supply drawing and stream serialization.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Base class for all annotations classes.
 */
public abstract class Annotation {
	private Date createdTime;

	public enum ItemType {
		FOUNTAINPEN, PENCIL, MOVE, ERASER, TEXT,  LINE,ARROW,IMAGE,DATE,ADDSIGN,SEAL,SIGNAREA,BEZIER2IMAGE
	}

	/**
	 * Starts as the identity mapping (zero offsets, scale 1), so coordinates pass through
	 * unchanged until setTransform replaces it.
	 */
	public ViewTransform transform = new ViewTransform();
	public float left = 0.0f;
	public float top = 0.0f;
	public float height = 1346;
	public ItemType type;

	public RectF bounds = new RectF();
	public Rect dirtyRect = new Rect();

	public Annotation() {
	}

	public Annotation(ItemType type) {
		setCreatedTime(new Date());
		this.type = type;
	}

	/**
	 * Set transform so we can convert from screen coords to canvas coords.
	 * 
	 * @param transform
	 */
	public void setTransform(ViewTransform transform) {
		this.transform = transform;
	}

	abstract public void updateBounds();

	abstract public void draw(Canvas canvas, RectF dirty);

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getCreatedTime() {
		// Set lazily so an annotation built with the no-arg constructor still reports a time; the
		// first call fixes that value.
		if (createdTime == null) {
			createdTime = new Date();
		}
		return createdTime;
	}

	public RectF getBounds() {
		updateBounds();
		return bounds;
	}

	public Rect getDirtyRect() {
		updateBounds();
		return dirtyRect;
	}

	abstract public void updateRect();

	public RectF getUpdatedBounds() {
		updateRect();
		return bounds;
	}

	abstract public void write(DataOutputStream os) throws IOException;
}
