/*
 * Lock screen content built on an inflated overlay view. The constructor loads the saved
 * background into the PhotoView, hands the time and date views to a ScreenAwareDisplay with a
 * weekday-month-day pattern, and makes the whole view a tap target. unlock, reached by a tap or
 * through ILocker, pauses the display and then broadcasts the unlock.
 */
package raldezo.photo;

import android.view.View;
import android.widget.TextView;

import raldezo.common.LockerActivity;
import raldezo.common.LockerOverlay;
import raldezo.common.bg.BackgroundActivity;
import raldezo.common.bg.PhotoView;
import raldezo.common.utils.ScreenAwareDisplay;

/**
 * The lock screen on the overlay: the saved background, the time and the date. A tap unlocks.
 */
public final class Locker implements LockerOverlay.ILocker, View.OnClickListener {

  private final View view;
  private final ScreenAwareDisplay display;

  public Locker(View view) {
    this.view = view;
    BackgroundActivity.showSavedBackground((PhotoView) view.findViewById(R.id.background));
    display = new ScreenAwareDisplay((TextView) view.findViewById(R.id.time),
        (TextView) view.findViewById(R.id.date), "EEE, MMM d");
    view.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    unlock();
  }

  @Override public void unlock() {
    display.pause();
    LockerActivity.sendUnlockBroadcast(view.getContext());
  }
}
