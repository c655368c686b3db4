package raldezo.common.bg;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns drags along the scroll axis into per-move deltas for PhotoView.
 */
final class PhotoTouchListener implements View.OnTouchListener {
  final  PhotoView view;
  private float    lastPosition;

  PhotoTouchListener( PhotoView photoView ) {
    view = photoView;
  }

  @Override
  public final boolean onTouch( View v , MotionEvent event ) {
    if ( view.bitmap != null ) {
      switch ( event.getAction() ) {
        case MotionEvent.ACTION_DOWN:
          //Remember the touched position along the scroll axis
          lastPosition = view.transform.fitWidth ? event.getRawX() : event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          //We are calculating the difference between the last touch position and the current position touched
          float currentPosition =
              view.transform.fitWidth ? event.getRawX() : event.getRawY();

          // The movement since the previous event adds up until the next draw, which adds it to
          // offset.
          view.transform.dragDelta += currentPosition - lastPosition;
          lastPosition = currentPosition;

          view.invalidate();
          break;
      }
    }
    // Every event is consumed, so MOVE events keep arriving after DOWN.
    return true;
  }
}
