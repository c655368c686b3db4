package raldezo.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes from an open stream. Both passes read the same stream, and the caller closes it.
 */
public final class StreamBitmapLoader extends ScaledBitmapLoader {
  private InputStream is;

  public StreamBitmapLoader( InputStream is , int width, int height ) {
    super(width, height);
    this.is = is;
  }

  @Override
  final Bitmap decodeBitmap( BitmapFactory.Options options ) {
    return BitmapFactory.decodeStream( is , null , options );
  }

}
