// Stand-in for the taptwo ViewFlow pager, which Maven Central does not serve: it shows one
// adapter page at a time, and a horizontal fling moves to the next or previous page.
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int current;
	private CircleFlowIndicator indicator;
	private ViewSwitchListener listener;
	private final GestureDetector detector;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				int position = current + (velocityX < 0 ? 1 : -1);
				if (Math.abs(velocityX) < Math.abs(velocityY) || position < 0 || position >= adapter.getCount())
					return false;
				setSelection(position);
				if (listener != null)
					listener.onSwitched(getChildAt(0), position);
				return true;
			}
		});
	}

	public void setAdapter(Adapter adapter, int position) {
		this.adapter = adapter;
		setSelection(position);
	}

	public void setSelection(int position) {
		current = position;
		removeAllViews();
		addView(adapter.getView(position, null, this));
		if (indicator != null)
			indicator.onSwitched(getChildAt(0), position);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.count = adapter.getCount();
		indicator.onSwitched(getChildAt(0), current);
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		setSelection(current);
	}

	/**
	 * Only a fling turns the page; taptwo's ViewFlow also scrolls with the finger while dragging.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
