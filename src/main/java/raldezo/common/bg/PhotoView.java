package raldezo.common.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.MathUtils;

@SuppressLint("ClickableViewAccessibility")
public class PhotoView extends View {

  private PhotoTouchListener touchListener;
  PhotoTransform             transform;

  Bitmap bitmap;
  private Paint paint = new Paint();

  public PhotoView( Context context , AttributeSet attrs ) {
    super( context , attrs );

    paint.setAntiAlias( true );
    paint.setDither( true );
    paint.setFilterBitmap( true );
  }

  public final void enableTouch() {
    if ( touchListener == null ) {
      touchListener = new PhotoTouchListener( this );
    }
    setOnTouchListener( touchListener );
  }

  public Bitmap getBitmap() {
    if ( bitmap == null ) {
      return null;
    }
    //When the image is relatively wider than the view, keep its full height and crop the
    //visible width by the view's aspect ratio; otherwise keep the full width and crop the height
    else if ( transform.fitWidth ) {
      int bitmapHeight = bitmap.getHeight();
      int bitmapWidth =
          Math.round( ( getWidth() * 1.0f * bitmapHeight / getHeight() ) );
      bitmapWidth = Math.min( bitmapWidth , bitmap.getWidth() );

      // offset is at most 0 and in view pixels; dividing by scale gives the crop start in bitmap
      // pixels. For example, offset -150 at scale 0.5 starts at pixel 300. Rounding may not carry
      // the crop past the bitmap's far edge.
      int xAxisFrom =
          Math.min( Math.round( -transform.offset / transform.scale ) , bitmap.getWidth() - bitmapWidth );

      return Bitmap.createBitmap( bitmap , xAxisFrom , 0 , bitmapWidth , bitmapHeight );
    }
    else {
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight =
          Math.round( ( getHeight() * 1.0f * bitmapWidth / getWidth() ) );
      bitmapHeight = Math.min( bitmapHeight , bitmap.getHeight() );

      int yAxisFrom =
          Math.min( Math.round( -transform.offset / transform.scale ) , bitmap.getHeight() - bitmapHeight );

      return Bitmap.createBitmap( bitmap , 0 , yAxisFrom , bitmapWidth , bitmapHeight );
    }
  }

  @Override
  protected void onDraw( Canvas canvas ) {
    super.onDraw( canvas );
    if ( bitmap != null ) {
      int viewWidth = getWidth();
      int viewHeight = getHeight();
      // Scale is derived from the view size, so nothing is drawn before layout.
      if ( viewWidth == 0 || viewHeight == 0 ) {
        return;
      }

      // The transform is rebuilt only after setBitmap clears it, so the pan offset survives
      // ordinary redraws.
      if ( transform == null ) {
        transform = new PhotoTransform( this );
      }
      else {
        transform.matrix.reset();
      }

      transform.matrix.postScale( transform.scale , transform.scale );
      // The drag step is folded into offset and clamped to [-overflow, 0], so the image edges
      // never move inside the view. It is then used up, so a redraw pans no further.
      transform.offset = MathUtils.clamp( transform.offset + transform.dragDelta , -transform.overflow ,
          0.0f );
      transform.dragDelta = 0.0f;

      if ( transform.fitWidth ) {
        transform.matrix.postTranslate( transform.offset , 0 );
      }
      else {
        transform.matrix.postTranslate( 0 , transform.offset );
      }
      canvas.drawBitmap( bitmap , transform.matrix , paint );
    }
  }

  public void setBitmap( Bitmap bitmap ) {
    this.bitmap = bitmap;
    // Dropping the transform makes the next draw recompute scale and re-centre the image.
    transform = null;
    invalidate();
  }
}
