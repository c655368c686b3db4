/*
 * Lets the user choose a background from bundled assets or from an image picker, pan it in a
 * PhotoView, and save the visible crop. onCreate shows any saved background and builds a thumbnail
 * row whose first entry has a null tag and opens the picker, while the other entries carry asset
 * paths as tags. onClick routes each tap: the set button starts SaveBackgroundTask, the picker
 * entry starts the picker, and an asset thumbnail decodes that asset. Decoding needs the photo
 * view's size, so work that would run before layout is handed to a global-layout listener.
 */
package raldezo.common.bg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.util.AppHelper;
import com.app.storage.AssetReader;
import com.app.storage.FileStorage;
import raldezo.common.DimenResources;
import raldezo.common.DrawableResources;
import raldezo.common.IdResources;
import raldezo.common.LayoutResources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BackgroundActivity extends Activity implements View.OnClickListener {

  /**
   * Identifies this activity's picker result in onActivityResult; results carrying any other code
   * are ignored.
   */
  private final int requestCode = 50609;
  /**
   * Assigned in onCreate; UriLayoutListener also reads it to apply a deferred decode.
   */
  PhotoView photoView;

  @Override
  protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
    super.onActivityResult( requestCode , resultCode , data );
    if ( requestCode == this.requestCode && resultCode == RESULT_OK ) {
      Uri uri = data.getData();
      // The decode is scaled to the view's width and height, so a view that has not been laid out
      // yet has its decode deferred until layout.
      if ( photoView.getWidth() > 0 && photoView.getHeight() > 0 ) {
        photoView.setBitmap( loadBitmapFromUri( uri ) );
      }
      else {
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(
            new UriLayoutListener( this , uri ) );
      }
    }
  }

  // Resolves the picked URI to a file path and decodes it scaled to the photo view
  Bitmap loadBitmapFromUri( Uri uri ) {
    String path = null;

    // Document URIs exist only from API 19, so older versions go straight to the scheme checks;
    // the provider authority then chooses how the document id maps to a path.
    if ( Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri( this , uri ) ) {
      if ( "com.android.externalstorage.documents".equals( uri.getAuthority() ) ) {
        // External storage ids look like "volume:relative/path"; only the primary volume is
        // mapped, and any other volume leaves path null.
        String[] split = DocumentsContract.getDocumentId( uri ).split( ":" );

        if ( "primary".equalsIgnoreCase( split[0] ) ) {
          path = Environment.getExternalStorageDirectory() + "/" + split[1];
        }
      }
      else if ( "com.android.providers.downloads.documents".equals( uri.getAuthority() ) ) {
        String id = DocumentsContract.getDocumentId( uri );
        // Downloads ids are numeric row ids, or on newer Android "raw:" and the file path. Any
        // other prefixed id leaves path null.
        if ( id.startsWith( "raw:" ) ) {
          path = id.substring( 4 );
        }
        else if ( TextUtils.isDigitsOnly( id ) ) {
          Uri contentUri = ContentUris.withAppendedId(
              Uri.parse( "content://downloads/public_downloads" ) , Long.valueOf( id ) );

          path = DataColumnHelper.getDataColumn( this , contentUri , null , null );
        }
      }
      else if ( "com.android.providers.media.documents".equals( uri.getAuthority() ) ) {
        // Media ids look like "type:rowId", e.g. "image:57" queries the images table with _id=57;
        // a type other than image, video or audio leaves the table URI null.
        String[] split = DocumentsContract.getDocumentId( uri ).split( ":" );
        String type = split[0];

        Uri deviceContentUri = null;
        if ( "image".equals( type ) ) {
          deviceContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        else if ( "video".equals( type ) ) {
          deviceContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        else if ( "audio".equals( type ) ) {
          deviceContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        String selection = "_id=?";
        String[] selectionArgs = new String[] {split[1]};

        path = DataColumnHelper.getDataColumn( this , deviceContentUri , selection , selectionArgs );
      }
    }
    else if ( "content".equalsIgnoreCase( uri.getScheme() ) ) {

      // For this authority the last path segment is taken as the path itself.
      if ( "com.google.android.apps.photos.content".equals( uri.getAuthority() ) ) {
        path = uri.getLastPathSegment();
      }
      else {
        path = DataColumnHelper.getDataColumn( this , uri , null , null );
      }
    }
    else if ( "file".equalsIgnoreCase( uri.getScheme() ) ) {
      path = uri.getPath();
    }
    return new FileBitmapLoader( path , photoView.getWidth() ,
        photoView.getHeight() ).decodeScaled();
  }

  /**
   * Decodes the asset near 128x128, then center-crops it to exactly 128x128; returns null if the
   * asset cannot be opened.
   */
  private static Bitmap loadAssetThumbnail( String path , Context context ) {
    Bitmap bitmap = null;
    try {
      InputStream is = context.getAssets().open( path );
      Bitmap temp = new StreamBitmapLoader( is , 128 , 128 ).decodeScaled();
      is.close();

      bitmap = ThumbnailUtils.extractThumbnail( temp , 128 , 128 );
    }
    catch ( IOException e ) {
      e.printStackTrace();
    }
    return bitmap;
  }

  public static void showSavedBackground( PhotoView photoView ) {
    Bitmap bitmap = null;

    // Same file name that SaveBackgroundTask writes, so a saved background is shown again on the
    // next launch.
    File file = FileStorage.getFile( "background.jpg" , null , photoView.getContext() );
    if ( file.exists() ) {
      bitmap = BitmapFactory.decodeFile( file.getAbsolutePath() );
    }

    if ( bitmap != null ) {
      photoView.setBitmap( bitmap );
    }
    else {
      // With no saved image, the first listed asset is shown, but only after layout, since its
      // decode is sized to the view.
      photoView.getViewTreeObserver().addOnGlobalLayoutListener( new PhotoViewLayoutListener( photoView ) );
    }
  }

  /**
   * v must already have a nonzero size, because the decode is scaled to it; returns null when the
   * asset cannot be read.
   */
  static Bitmap decodeAssetForView( Context context , String path , View v ) {
    Bitmap bitmap = null;
    try {
      InputStream is = context.getAssets().open( path );
      bitmap = new StreamBitmapLoader( is , v.getWidth() , v.getHeight() ).decodeScaled();
      is.close();
    }
    catch ( IOException e ) {
      e.printStackTrace();
    }
    return bitmap;
  }

  @Override
  public void onClick( View v ) {
    if ( v.getId() == IdResources.set_background ) {
      // getBitmap returns only the part currently visible in the view, so that crop is what gets
      // saved.
      Bitmap bitmap = photoView.getBitmap();
      if ( bitmap != null ) {
        // The array is passed as the task's parameter array, so the task receives a Bitmap[] whose
        // first item is saved.
        new SaveBackgroundTask( this ).execute( new Bitmap[] {bitmap} );
      }
      return;
    }

    // Thumbnail tags hold asset paths; the picker entry's tag is null, which is how the two cases
    // are told apart.
    String tag = ( String ) v.getTag();
    if ( tag == null ) {
      try {
        Intent intent = new Intent( Intent.ACTION_PICK );
        intent.setType( "image/*" );

        startActivityForResult( intent , requestCode );
      }
      catch ( ActivityNotFoundException e ) {
        AppHelper.showToast( "No app found to pick local image." , this );
      }
    }
    else {
      photoView.setBitmap( decodeAssetForView( this , tag , photoView ) );
    }
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( LayoutResources.background );

    photoView = ( PhotoView ) findViewById( IdResources.background );
    photoView.enableTouch();
    showSavedBackground( photoView );

    // Thumbnails are squares of this dimension with a 1 pixel margin on each side.
    int size = getResources().getDimensionPixelSize( DimenResources.bg_thumbnail_size );
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( size , size );
    params.rightMargin = params.leftMargin = params.topMargin = params.bottomMargin = 1;

    LinearLayout layout = ( LinearLayout ) findViewById( IdResources.backgrounds );

    // The asset holds asset paths separated by semicolons, e.g. "a.jpg;b.jpg" yields two asset
    // thumbnails.
    String[] imageNames = AssetReader.readAsset( "BGmceJvfNiT2qn7htvcv" , this ).split( ";" );
    // The loop runs one step past the name count so that index 0 can be the picker entry; later
    // entries use index i - 1.
    for ( int i = 0 ; i < imageNames.length + 1 ; ++i ) {
      ImageView imageView = new ImageView( this );
      if ( i == 0 ) {
        imageView.setTag( null );
        imageView.setImageResource( DrawableResources.pick_image );
      }
      else {
        imageView.setTag( imageNames[i - 1] );
        imageView.setImageBitmap( loadAssetThumbnail( imageNames[i - 1] , this ) );
      }
      imageView.setOnClickListener( this );
      layout.addView( imageView , params );
    }

    findViewById( IdResources.set_background ).setOnClickListener( this );
    FileStorage.createDirectory( this );
  }

}
