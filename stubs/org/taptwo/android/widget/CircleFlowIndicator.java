// Stand-in for the taptwo CircleFlowIndicator, which Maven Central does not serve: a dot for each
// page of its ViewFlow, the current one filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View implements ViewFlow.ViewSwitchListener {

	int count;
	int current;
	private float spacing = 40;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Ignores XML attributes, unlike taptwo's indicator, which reads its colours and radius from
	 * them.
	 */
	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
	}

	public void setSpaceing(float spacing) {
		this.spacing = spacing;
		invalidate();
	}

	// This stand-in never fades itself out, so there is nothing to make gone.
	public void setFadeToGone(boolean fadeToGone) {
	}

	@Override
	public void onSwitched(View view, int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = (getWidth() - spacing * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + i * spacing, getHeight() / 2f, getHeight() / 4f, paint);
		}
	}
}
