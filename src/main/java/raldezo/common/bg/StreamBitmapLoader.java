package raldezo.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes from an open stream that supports reset, such as an asset's. Each pass reads it from its
 * start, and the caller closes it.
 */
public final class StreamBitmapLoader extends ScaledBitmapLoader {
  private InputStream is;

  public StreamBitmapLoader( InputStream is , int width, int height ) {
    super(width, height);
    this.is = is;
  }

  @Override
  final Bitmap decodeBitmap( BitmapFactory.Options options ) {
    try {
      is.reset();
    }
    catch ( IOException e ) {
      e.printStackTrace();
    }
    return BitmapFactory.decodeStream( is , null , options );
  }

}
