/*
 * Finds the file path behind a content Uri by querying only the _data column through the app's
 * ContentResolver. It returns the first row's value. The cursor is closed in every case, including
 * when getColumnIndexOrThrow throws for a provider without that column.
 */
package raldezo.common.bg;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

final class DataColumnHelper {
  /**
   * The "_data" column (the file path) of the first row that matches, or null when none does.
   */
  static String getDataColumn( Context context , Uri uri , String selection ,
      String[] selectionArgs ) {
    final String column = "_data";
    Cursor cursor = context.getContentResolver().query( uri , new String[] {column} , selection ,
        selectionArgs , null );
    // A provider that cannot answer gives a null cursor, which is treated like no match.
    if ( cursor == null ) {
      return null;
    }
    try {
      return cursor.moveToFirst() ? cursor.getString( cursor.getColumnIndexOrThrow( column ) ) : null;
    }
    finally {
      cursor.close();
    }
  }
}
