/*
 * Maps view coordinates to canvas coordinates by subtracting an offset and dividing by a scale;
 * translate returns a shifted copy instead of changing this one.
 */
package com.nj.wellsign.young.quill;

import android.util.Log;

public class ViewTransform {
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public float scale = 1.0f;

	public ViewTransform() {
	}

	public ViewTransform(float offsetX, float offsetY, float scale) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scale = scale;
	}

	public float toCanvasX(float viewX) {
		// Example: offsetX 10 and scale 2 map viewX 50 to (50 - 10) / 2 = 20.
		return (viewX - offsetX) / scale;
	}

	public float toCanvasY(float viewY) {
		Log.e("y1", viewY + "");
		Log.e("y2", offsetY+ "");
		Log.e("y3", scale+ "");
		Log.e("y4", (viewY - offsetY) / scale+ "");
		return (viewY - offsetY) / scale;
	}

	public ViewTransform translate(float dx, float dy) {
		return new ViewTransform(this.offsetX + dx, this.offsetY + dy,
				this.scale);
	}

}
