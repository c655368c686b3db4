/*
 * Runs the deferred decode of a picked image once the photo view has a size, and unregisters
 * itself first so it runs only once.
 */
package raldezo.common.bg;

import android.net.Uri;
import android.view.ViewTreeObserver;

final class UriLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final BackgroundActivity backgroundActivity;
  private final Uri uri;

  UriLayoutListener( BackgroundActivity activity , Uri uri ) {
    backgroundActivity = activity;
    this.uri = uri;
  }

  @Override
  public final void onGlobalLayout() {
    backgroundActivity.photoView.getViewTreeObserver().removeGlobalOnLayoutListener( this );
    backgroundActivity.photoView.setBitmap( backgroundActivity.loadBitmapFromUri( uri ) );
  }
}
