/*
 * Fills the whole view with a flat colour, or with a radial gradient from the centre. setColor and
 * setColors switch between the two and redraw.
 */
package com.zallarel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The full-screen light: one colour, or colours as a gradient from the centre.
 */
public class Renderer extends View {

	/**
	 * color is drawn only while colors is null.
	 */
	int color;
	int[] colors;
	float radius;
	private Paint paint;

	public Renderer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * init must run before the first draw, since onDraw uses paint.
	 */
	final void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	final void setColor(int color) {
		this.color = color;
		// Clearing colors switches onDraw back to the flat colour.
		colors = null;
		invalidate();
	}

	// Without a radius the gradient reaches the corners.
	final void setColors(int[] colors) {
		setGradient(0, colors);
	}

	final void setGradient(float radius, int[] colors) {
		this.radius = radius;
		this.colors = colors;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		if (colors == null) {
			paint.setShader(null);
			paint.setColor(color);
		} else
			paint.setShader(new RadialGradient(x, y, radius > 0 ? radius : (float)Math.hypot(x, y) + 1, colors, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}
}
