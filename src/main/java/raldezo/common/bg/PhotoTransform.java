package raldezo.common.bg;

import android.graphics.Matrix;

/**
 * Pan state for PhotoView, computed from the view and bitmap sizes on the first draw after
 * setBitmap.
 */
final class PhotoTransform {
  final float    overflow;
  final float    scale;
  final PhotoView view;
  final boolean  fitWidth;
  float          dragDelta;
  float          offset;
  Matrix         matrix;

  PhotoTransform( PhotoView photoView ) {
    //dragDelta is the drag movement along the scroll axis since the last draw
    dragDelta = 0.0f;
    matrix = new Matrix();
    view = photoView;
    float viewWidth = view.getWidth();
    float viewHeight = view.getHeight();
    float drawableWidth = view.bitmap.getWidth();
    float drawableHeight = view.bitmap.getHeight();

    //True when the image is relatively wider than the view, so it scrolls horizontally
    fitWidth =
        drawableWidth / drawableHeight > viewWidth / viewHeight;

    //Overflow is how far the scaled image extends past the view along the scroll axis
    if ( fitWidth ) {
      // Example: a 2000x1000 image in a 540x960 view gives scale 0.96, a scaled width of 1920 and
      // an overflow of 1380.
      scale = viewHeight / drawableHeight;
      overflow = scale * drawableWidth - viewWidth;
    }
    else {
      scale = viewWidth / drawableWidth;
      overflow = scale * drawableHeight - viewHeight;
    }
    // Starts centred; in that example offset is -690.
    offset = -overflow * 0.5f;
  }
}
