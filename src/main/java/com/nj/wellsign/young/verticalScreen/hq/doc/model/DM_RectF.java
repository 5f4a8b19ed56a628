/*
 * Float rectangle in bottom-up coordinates, where bottom is meant to be below top. It converts to
 * and from Android RectF and provides containment, overlap, clipping and union in that convention.
 * contains flips top and bottom into an Android RectF before testing, while toRect and toRectF
 * copy the fields one to one. It is Serializable so it can be stored or passed in serialized form.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public class DM_RectF implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public float bottom;
	public float left;
	public float right;
	public float top;

	
	public DM_RectF() {
		bottom = 0;
		left = 0;
		right = 0;
		top = 0;
	}
	
	/**
	 * A null argument leaves every field at its Java default of zero.
	 */
	public DM_RectF(RectF rect) {
		if (rect != null) {
			this.set(rect.left, rect.top, rect.right, rect.bottom);
		}
	}
	
	// bottom< top
	public DM_RectF(float left, float top, float right, float bottom) {
		set(left, top, right, bottom);
	}
	
	public DM_RectF(DM_RectF rect3d) {
		if (rect3d != null) {
			this.set(rect3d.left, rect3d.top, rect3d.right, rect3d.bottom);
		}
	}
	
	public boolean contains(float x, float y) {
		// Passing bottom as the Android top and top as the Android bottom makes a bottom-up rect
		// valid for RectF.contains. For example, left 0, bottom 10, right 100, top 50 contains (5,
		// 20), and the right and top edges are excluded.
		RectF rect = new RectF(left, bottom, right, top);
		return rect.contains(x, y);
	}
	
	public boolean contains(float x1, float y1, float x2, float y2) {
		// True only when both points are inside.
		return contains(x1, y1) && contains(x2, y2);
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so collections comparing with
	 * equals(Object) do not use it; the comparison is exact float equality.
	 */
	public boolean equals(DM_RectF rect3d) {
		return left == rect3d.left && top == rect3d.top && right == rect3d.right && bottom == rect3d.bottom;
	}
	
	public float height() {
		// Positive only when top is above bottom.
		return top - bottom;
	}
	
	public void inset(float dx, float dy) {
		// Moves each edge inward by the given amount; for example, inset(5, 2) on 0, 0, 100, 50
		// gives left 5, bottom 2, right 95, top 48. Negative values grow the rect.
		left += dx;
		bottom += dy;
		right -= dx;
		top -= dy;
	}
	
	public boolean intercts(DM_RectF rect3d) {
		// Strict comparisons, so rects that only share an edge do not count as overlapping.
		return left < rect3d.right && rect3d.left < right && top > rect3d.bottom && rect3d.top > bottom;
	}
	
	// bottom< top
	public boolean intercts(RectF rect3d) {
		return left < rect3d.right && rect3d.left < right && top > rect3d.bottom && rect3d.top > bottom;
	}
	
	// bottom< top
	public boolean intersect(RectF rect3d) {
		// On overlap, clips this rect to the common area; for example, 0, 0, 100, 50 against left
		// 50, bottom 20, right 200, top 80 becomes 50, 20, 100, 50. With no overlap it returns
		// false and leaves this rect unchanged.
		boolean overlaps = left < rect3d.right && rect3d.left < right && top > rect3d.bottom && rect3d.top > bottom;
		if (!overlaps) {
			return false;
		} else {
			if (left < rect3d.left) {
				left = rect3d.left;
			}
			if (bottom < rect3d.bottom) {
				bottom = rect3d.bottom;
			}
			if (right > rect3d.right) {
				right = rect3d.right;
			}
			if (top > rect3d.top) {
				top = rect3d.top;
			}
			return true;
		}
	}
	
	public boolean intersect(DM_RectF rect3d) {
		// Same overlap test and clipping as the RectF overload, taking the other rect's edges from
		// a DM_RectF.
		boolean overlaps = left < rect3d.right && rect3d.left < right && top > rect3d.bottom && rect3d.top > bottom;
		if (!overlaps) {
			return false;
		} else {
			if (left < rect3d.left) {
				left = rect3d.left;
			}
			if (bottom < rect3d.bottom) {
				bottom = rect3d.bottom;
			}
			if (right > rect3d.right) {
				right = rect3d.right;
			}
			if (top > rect3d.top) {
				top = rect3d.top;
			}
			return true;
		}
	}
	
	public void set(float left, float top, float right, float bottom) {
		this.left = left;

		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public void set(DM_RectF rect3d) {
		set(rect3d.left, rect3d.top, rect3d.right, rect3d.bottom);
	}
	
	public Rect toRect() {
		// Fractions are truncated toward zero, and fields are copied without swapping, unlike
		// contains.
		return new Rect((int) left, (int) top, (int) right, (int) bottom);
	}
	
	public RectF toRectF() {
		return new RectF(left, top, right, bottom);
	}
	
	public void union(DM_RectF rect3d) {
		union(rect3d.left, rect3d.top, rect3d.right, rect3d.bottom);
	}
	
	// bottom< top
	public void union(float left, float top, float right, float bottom) {
		// An empty or inverted input is ignored. If this rect is itself empty or inverted, the
		// input replaces it; otherwise each edge grows outward. For example, 0, 0, 10, 10 merged
		// with left 5, bottom 5, right 20, top 30 gives 0, 0, 20, 30.
		if(left >= right || bottom >= top)
			return;
		if (this.left < this.right && this.bottom < this.top) {
			if (this.left > left) {
				this.left = left;
			}
			if (this.top < top) {
				this.top = top;
			}
			if (this.right < right) {
				this.right = right;
			}
			if (this.bottom > bottom) {
				this.bottom = bottom;
			}
		} else {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}
	
	public float width() {
		return right - left;
	}
}
