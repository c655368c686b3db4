/*
 * Decodes an image file at the given path for ScaledBitmapLoader, which calls decodeBitmap twice
 * with the same options object.
 */
package raldezo.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class FileBitmapLoader extends ScaledBitmapLoader {
  private String path;

  public FileBitmapLoader( String path , int width, int height ) {
    super(width, height);
    this.path = path;
  }

  @Override
  final Bitmap decodeBitmap( BitmapFactory.Options options ) {
    return BitmapFactory.decodeFile( path , options );
  }

}
