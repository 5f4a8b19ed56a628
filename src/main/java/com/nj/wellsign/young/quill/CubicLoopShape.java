/*
 * Represents a closed loop of four cubic Bézier segments defined by twelve control points, which
 * it renders filled onto an Android canvas, exports into a PDF path, and serializes to and from a
 * binary stream. Both constructors fill the inherited points list with exactly twelve entries, and
 * draw, exportToPdf and write all index it 0 through 11. The list order therefore fixes each
 * point's role: index 0 is the start and end, indices 1–3, 4–6 and 7–9 are control, control, end
 * triples, and indices 10–11 are the last two controls.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPath;
import com.zaltero.gsdk.pdf.pageobjects.PathObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class CubicLoopShape extends TransformableShape {
	/**
	 * Paint reused for every draw; configure sets its color, anti-aliasing, round cap and width.
	 */
	private final Paint paint = new Paint();
	/**
	 * Path rebuilt from scratch on each draw call.
	 */
	private Path path = new Path();

	private int color;
	private float strokeWidth;

	/**
	 * Divisor that turns the inherited height into the factor applied to every point in draw; the
	 * stream constructor sets it to 1, so restored shapes scale points by height alone.
	 */
	private float scale2;

	/**
	 * Points are stored in argument order, not by the numbers in the parameter names: x1/y1
	 * becomes index 0, x7/y7 index 1, x12/y12 index 2, and so on to x13/y13 at index 11. scale
	 * must be nonzero, because draw divides by it.
	 */
	public CubicLoopShape(float x1, float y1, float x7, float y7, float x12,
			float y12, float x5, float y5, float x4, float y4, float x6,
			float y6, float x8, float y8, float x2, float y2, float x11,
			float y11, float x3, float y3, float x14, float y14, float x13,
			float y13, float strokeWidth, int color, float scale) {
		// The type is LINE here as well, and the stream constructor rejects any other stored type.
		super(ItemType.LINE);
		scale2 = scale;

		float[] point1 = new float[] { x1, y1 };
		float[] point7 = new float[] { x7, y7 };
		float[] point12 = new float[] { x12, y12 };
		float[] point5 = new float[] { x5, y5 };
		float[] point4 = new float[] { x4, y4 };
		float[] point6 = new float[] { x6, y6 };
		float[] point8 = new float[] { x8, y8 };
		float[] point2 = new float[] { x2, y2 };
		float[] point11 = new float[] { x11, y11 };
		float[] point3 = new float[] { x3, y3 };
		float[] point14 = new float[] { x14, y14 };
		float[] point13 = new float[] { x13, y13 };

		ControlPoint2 cp1 = new ControlPoint2(point1[0], point1[1]);
		ControlPoint2 cp7 = new ControlPoint2(point7[0], point7[1]);
		ControlPoint2 cp12 = new ControlPoint2(point12[0], point12[1]);
		ControlPoint2 cp5 = new ControlPoint2(point5[0], point5[1]);
		ControlPoint2 cp4 = new ControlPoint2(point4[0], point4[1]);
		ControlPoint2 cp6 = new ControlPoint2(point6[0], point6[1]);
		ControlPoint2 cp8 = new ControlPoint2(point8[0], point8[1]);
		ControlPoint2 cp2 = new ControlPoint2(point2[0], point2[1]);
		ControlPoint2 cp11 = new ControlPoint2(point11[0], point11[1]);
		ControlPoint2 cp3 = new ControlPoint2(point3[0], point3[1]);
		ControlPoint2 cp14 = new ControlPoint2(point14[0], point14[1]);
		ControlPoint2 cp13 = new ControlPoint2(point13[0], point13[1]);

		points.add(cp1);
		points.add(cp7);
		points.add(cp12);
		points.add(cp5);
		points.add(cp4);
		points.add(cp6);
		points.add(cp8);
		points.add(cp2);
		points.add(cp11);
		points.add(cp3);
		points.add(cp14);
		points.add(cp13);

		// Stores color and width and prepares the paint before the shape is first drawn.
		configure(strokeWidth, color);
	}

	public CubicLoopShape(DataInputStream dis) throws IOException {
		super(ItemType.LINE);
		scale2 = 1f;
		// Fields are read in exactly the order write emits them: version, color, width, type
		// ordinal, then twelve x/y float pairs.
		int version = dis.readInt();
		// Only version 1 or lower is accepted; a newer stream fails before any other field is
		// read.
		if (version > 1) {
			throw new IOException("Unknown line version!");
		}

		color = dis.readInt();
		strokeWidth = dis.readFloat();
		configure(strokeWidth, color);
		// An ordinal outside the ItemType range throws ArrayIndexOutOfBoundsException instead of
		// the IOException below.
		type = ItemType.values()[dis.readInt()];
		if (type != ItemType.LINE) {
			throw new IOException("Unknown tool type!");
		}

		// Points come back in stored index order, so each point keeps its role in the loop after a
		// round trip.
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
		points.add(new ControlPoint2(dis.readFloat(), dis.readFloat()));
	}

	/**
	 * Splits the packed ARGB color into its four channels for the paint; calling it again replaces
	 * both stored values.
	 */
	public void configure(float strokeWidth, int color) {
		this.strokeWidth = strokeWidth;
		this.color = color;
		paint.setARGB(Color.alpha(this.color), Color.red(this.color),
				Color.green(this.color), Color.blue(this.color));
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas, RectF rect) {
		getScaledWidth();
		// rewind clears the previous call's curves so segments do not pile up across draws.
		path.rewind();

		float x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10, x11, y11, x12, y12, x13, y13;

		// Fill style paints the region enclosed by the loop rather than only its outline.
		paint.setStyle(Paint.Style.FILL);
		float ratio = this.height / scale2;
		x4 = points.get(2).docX * ratio + left;
		y4 = points.get(2).docY * ratio + top;
		x5 = points.get(3).docX * ratio + left;
		y5 = points.get(3).docY * ratio + top;
		x6 = points.get(4).docX * ratio + left;
		y6 = points.get(4).docY * ratio + top;
		x7 = points.get(5).docX * ratio + left;
		y7 = points.get(5).docY * ratio + top;
		x8 = points.get(6).docX * ratio + left;
		y8 = points.get(6).docY * ratio + top;
		x9 = points.get(7).docX * ratio + left;
		y9 = points.get(7).docY * ratio + top;
		x10 = points.get(8).docX * ratio + left;
		y10 = points.get(8).docY * ratio + top;
		x11 = points.get(9).docX * ratio + left;
		y11 = points.get(9).docY * ratio + top;
		x12 = points.get(10).docX * ratio + left;
		y12 = points.get(10).docY * ratio + top;
		x13 = points.get(11).docX * ratio + left;
		y13 = points.get(11).docY * ratio + top;

		// Index 0 is both the moveTo start and the final segment's end point, which is what closes
		// the loop.
		x2 = points.get(0).docX * ratio + left;
		y2 = points.get(0).docY * ratio + top;

		x3 = points.get(1).docX * ratio + left;
		y3 = points.get(1).docY * ratio + top;

		// four cubic segments closing back on the first point
		path.moveTo(x2, y2);
		// Each cubicTo takes two controls and an end point: indices 1,2,3, then 4,5,6, then 7,8,9,
		// then 10,11 back to 0.
		path.cubicTo(x3, y3, x4, y4, x5, y5);
		path.cubicTo(x6, y6, x7, y7, x8, y8);
		path.cubicTo(x9, y9, x10, y10, x11, y11);
		path.cubicTo(x12, y12, x13, y13, x2, y2);

		canvas.drawPath(path, paint);
	}

	/**
	 * Writes the same four-segment loop into pdfPath without height scaling (ratio 1): each point
	 * is offset by left and top and then transformed through smx into PDF space. Stroke and fill
	 * on pathObject both get the shape color. A PDFException is printed and swallowed, so pdfPath
	 * may hold only the segments added before the failure.
	 */
	public void exportToPdf(PathObject pathObject, PDFPath pdfPath, Matrix smx) {
		try {
			pathObject.setStrokeColor(color);
			pathObject.setFillColor(color);

			float x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10, x11, y11, x12, y12, x13, y13;
			float ratio = 1.0f;

			x2 = points.get(0).docX * ratio + left;
			y2 = points.get(0).docY * ratio + top;
			float[] point2 = new float[] { x2, y2 };

			// mapPoints transforms the array in place, so from here on point2 holds PDF
			// coordinates.
			smx.mapPoints(point2);
			pdfPath.moveTo(new PointF(point2[0], point2[1]));

			x3 = points.get(1).docX * ratio + left;
			y3 = points.get(1).docY * ratio + top;

			x4 = points.get(2).docX * ratio + left;
			y4 = points.get(2).docY * ratio + top;

			x5 = points.get(3).docX * ratio + left;
			y5 = points.get(3).docY * ratio + top;

			float[] point3 = new float[] { x3, y3 };
			float[] point4 = new float[] { x4, y4 };
			float[] point5 = new float[] { x5, y5 };

			smx.mapPoints(point3);
			smx.mapPoints(point4);
			smx.mapPoints(point5);

			pdfPath.cubicBezierTo(new PointF(point3[0], point3[1]),
					new PointF(point4[0], point4[1]),
					new PointF(point5[0], point5[1]));

			x6 = points.get(4).docX * ratio + left;
			y6 = points.get(4).docY * ratio + top;

			x7 = points.get(5).docX * ratio + left;
			y7 = points.get(5).docY * ratio + top;

			x8 = points.get(6).docX * ratio + left;
			y8 = points.get(6).docY * ratio + top;

			float[] point6 = new float[] { x6, y6 };
			float[] point7 = new float[] { x7, y7 };
			float[] point8 = new float[] { x8, y8 };

			smx.mapPoints(point6);
			smx.mapPoints(point7);
			smx.mapPoints(point8);

			pdfPath.cubicBezierTo(new PointF(point6[0], point6[1]),
					new PointF(point7[0], point7[1]),
					new PointF(point8[0], point8[1]));

			x9 = points.get(7).docX * ratio + left;
			y9 = points.get(7).docY * ratio + top;

			x10 = points.get(8).docX * ratio + left;
			y10 = points.get(8).docY * ratio + top;

			x11 = points.get(9).docX * ratio + left;
			y11 = points.get(9).docY * ratio + top;

			float[] point9 = new float[] { x9, y9 };
			float[] point10 = new float[] { x10, y10 };
			float[] point11 = new float[] { x11, y11 };

			smx.mapPoints(point9);
			smx.mapPoints(point10);
			smx.mapPoints(point11);

			pdfPath.cubicBezierTo(new PointF(point9[0], point9[1]),
					new PointF(point10[0], point10[1]),
					new PointF(point11[0], point11[1]));

			x12 = points.get(10).docX * ratio + left;
			y12 = points.get(10).docY * ratio + top;

			x13 = points.get(11).docX * ratio + left;
			y13 = points.get(11).docY * ratio + top;

			float[] point12 = new float[] { x12, y12 };
			float[] point13 = new float[] { x13, y13 };

			smx.mapPoints(point12);
			smx.mapPoints(point13);
			// The final end point reuses the already mapped point2; mapping it again would apply
			// smx twice.
			pdfPath.cubicBezierTo(new PointF(point12[0], point12[1]),
					new PointF(point13[0], point13[1]),
					new PointF(point2[0], point2[1]));

			pdfPath.closeFigure();
		} catch (PDFException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		dos.writeInt(1);
		dos.writeInt(color);
		dos.writeFloat(strokeWidth);
		dos.writeInt(type.ordinal());
		dos.writeFloat(points.get(0).docX);
		dos.writeFloat(points.get(0).docY);
		dos.writeFloat(points.get(1).docX);
		dos.writeFloat(points.get(1).docY);
		dos.writeFloat(points.get(2).docX);
		dos.writeFloat(points.get(2).docY);
		dos.writeFloat(points.get(3).docX);
		dos.writeFloat(points.get(3).docY);
		dos.writeFloat(points.get(4).docX);
		dos.writeFloat(points.get(4).docY);
		dos.writeFloat(points.get(5).docX);
		dos.writeFloat(points.get(5).docY);
		dos.writeFloat(points.get(6).docX);
		dos.writeFloat(points.get(6).docY);
		dos.writeFloat(points.get(7).docX);
		dos.writeFloat(points.get(7).docY);
		dos.writeFloat(points.get(8).docX);
		dos.writeFloat(points.get(8).docY);
		dos.writeFloat(points.get(9).docX);
		dos.writeFloat(points.get(9).docY);
		dos.writeFloat(points.get(10).docX);
		dos.writeFloat(points.get(10).docY);
		dos.writeFloat(points.get(11).docX);
		dos.writeFloat(points.get(11).docY);
	}

	/**
	 * Returns the live inherited list rather than a copy, so a caller's changes alter what draw,
	 * exportToPdf and write use.
	 */
	public LinkedList<ControlPoint2> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Delegates to StrokeItem.scaledWidth with the current inherited height and the stored stroke
	 * width.
	 */
	public float getScaledWidth() {
		return StrokeItem.scaledWidth(height, strokeWidth);
	}
}
