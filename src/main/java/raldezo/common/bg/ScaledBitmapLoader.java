/*
 * Decodes an image in two passes. The first reads only the bounds, and the second decodes with a
 * sample size chosen from the bounds. A final scale then shrinks the result so the side that
 * matches the target is no larger than requested, keeping the aspect ratio. Subclasses supply the
 * source through decodeBitmap.
 */
package raldezo.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class ScaledBitmapLoader {

  private int height;
  private int width;

  public ScaledBitmapLoader( int width , int height ) {
    this.width = width;
    this.height = height;
  }

  abstract Bitmap decodeBitmap( BitmapFactory.Options options );

  public final Bitmap decodeScaled() {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    decodeBitmap( options );
    options.inJustDecodeBounds = false;

    int width = options.outWidth;
    int height = options.outHeight;

    // When the image is relatively wider than the target, height limits the fit, so the sample
    // size comes from the heights; e.g. 4000x3000 into 1080x1920 gives 3000/1920 = 1.
    if ( width * 1.0f / height > this.width * 1.0f / this.height ) {
      options.inSampleSize = Math.max( 1 , height / this.height );
    }
    else {
      options.inSampleSize = Math.max( 1 , width / this.width );
    }

    Bitmap bitmap = decodeBitmap( options );
    if ( bitmap == null ) {
      return null;
    }

    // Scale down only when the decoded bitmap is still larger than the requested size
    width = this.width;
    height = this.height;

    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();

    // The matched side is set to the target and the other side keeps the aspect ratio, e.g.
    // 4000x3000 into 1000x1000 becomes 1333x1000.
    if ( bitmapWidth * 1.0f / bitmapHeight > width * 1.0f / height ) {
      if ( bitmapHeight <= height ) {
        return bitmap;
      }
      else {
        width = ( int ) ( bitmapWidth * 1.0f * height / bitmapHeight );
      }
    }
    else {
      if ( bitmapWidth <= width ) {
        return bitmap;
      }
      else {
        height = ( int ) ( bitmapHeight * 1.0 * width / bitmapWidth );
      }
    }

    return Bitmap.createScaledBitmap( bitmap , width , height , false );
  }
}
