package raldezo.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
final class LockerTouchListener implements View.OnTouchListener {
	final LockerActivity activity;

	LockerTouchListener(final LockerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		activity.moveToBackground();
		return true;
	}
}
