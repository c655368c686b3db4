/*
 * Once the photo view is laid out, shows the first asset named in the semicolon-separated list,
 * decoded at the view's size; it unregisters itself first so it runs only once.
 */
package raldezo.common.bg;

import android.view.ViewTreeObserver;

import com.app.storage.AssetReader;

final class PhotoViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final PhotoView photoView;

  PhotoViewLayoutListener( PhotoView photoView ) {
    this.photoView = photoView;
  }

  @Override
  public final void onGlobalLayout() {
    photoView.getViewTreeObserver().removeGlobalOnLayoutListener( this );
    photoView.setBitmap( BackgroundActivity.decodeAssetForView( photoView.getContext() ,
        AssetReader.readAsset( "BGmceJvfNiT2qn7htvcv" , photoView.getContext() ).split( ";" , 2 )[0] , photoView ) );
  }
}
