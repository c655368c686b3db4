/*
 * Saves a bitmap as background.jpg off the main thread while a progress dialog that cannot be
 * cancelled is shown. onPreExecute shows the dialog, doInBackground writes the file, and
 * onPostExecute dismisses the dialog, then either finishes the activity or shows a toast.
 */
package raldezo.common.bg;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.app.util.AppHelper;
import com.app.storage.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveBackgroundTask extends AsyncTask {
  final BackgroundActivity backgroundActivity;
  private ProgressDialog progressDialog;

  SaveBackgroundTask( BackgroundActivity activity ) {
    backgroundActivity = activity;
  }

  private Boolean saveBitmap( Bitmap... bitmap ) {
    try {
      File file =
          FileStorage.getFile( "background.jpg" , null , backgroundActivity );

      FileOutputStream fos = new FileOutputStream( file );
      // Only the first bitmap is written, as a JPEG at quality 80.
      bitmap[0].compress( Bitmap.CompressFormat.JPEG , 80 , fos );
      fos.close();
      return true;
    }
    catch ( IOException e ) {
      e.printStackTrace();
      return false;
    }
  }

  @Override
  protected final Object doInBackground( Object[] params ) {
    // The caller passes a Bitmap[] as the whole parameter array, so this cast matches its runtime
    // type.
    return saveBitmap( ( Bitmap[] ) params );
  }

  @Override
  protected final void onPostExecute( Object result ) {
    Boolean success = ( Boolean ) result;
    super.onPostExecute( success );

    // The dialog is always set here, because onPreExecute runs before this method.
    progressDialog.cancel();
    if ( success ) {
      backgroundActivity.finish();
    }
    else {
      AppHelper.showToast( "Failed to set background" , backgroundActivity );
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog = ProgressDialog.show( backgroundActivity ,
        null , "Setting new background..." , true , false );
  }
}
