package raldezo.common.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Map;

import raldezo.common.R;

/**
 * Shares the default SharedPreferences across processes through a ContentProvider.
 *
 * @see #getPreferences()
 */
public class MultiProcessPreferences extends ContentProvider {
	/**
	 * Set once in onCreate; query and insert match against it.
	 */
	private static UriMatcher uriMatcher;
	
	private static Uri baseUri;

	
	/** Reads the first column of the first row as a long, then closes the cursor. */
	public static long readFirstLong(Cursor cursor) {
        long value = 0;
        // A null cursor, which query returns for an absent key, and an empty cursor both give 0.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
            cursor.close();
        }
        return value;
	}
	
    private SharedPreferences getPreferences() {
    	return PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
    }


    /**
     * Builds the URI for a preference.
     * 
     * @param context
     * @param key The name of the preference.
     * @param type The type of the preference, either "long" or "string".
     * @return The URI of the preference.
     * @see #query(Uri, String[], String, String[], String)
     */
	public static Uri buildUri(Context context, String key, String type) {
		// Built lazily from the authority string resource and reused for every later call.
		if (baseUri == null) {
			baseUri = Uri.parse("content://"
					+ context.getString(R.string.multiprocess_preferences_authority));
		}
		return baseUri.buildUpon().appendPath(key).appendPath(type).build();
	}


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * @return <code>null</code>
	 * @see #buildUri(Context, String, String)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the key/type form is accepted, but its segments are not read here: the keys come
		// from values.
		if (uriMatcher.match(uri) != 0x10000) {
			throw new IllegalArgumentException("Unsupported uri " + uri);
		}
		SharedPreferences.Editor editor = getPreferences().edit();
		for (Map.Entry<String, Object> e : values.valueSet()) {
			Object value = e.getValue();
			String key = e.getKey();
			// A null value deletes the key rather than storing null.
			if (value == null) {
				editor.remove(key);
				continue;
			}
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				throw new IllegalArgumentException("Unsupported type " + uri);
			}
		}
		// commit writes synchronously, so a query right after insert sees the new value.
		editor.commit();
		return null;
	}

	@Override
	public boolean onCreate() {
		if (uriMatcher == null) {
			uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			uriMatcher.addURI(getContext().getString(
					R.string.multiprocess_preferences_authority), "*/*", 0x10000);
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		if (uriMatcher.match(uri) != 0x10000) {
			throw new IllegalArgumentException("Unsupported uri " + uri);
		}

		List<String> segments = uri.getPathSegments();
		String key = segments.get(0);
		
		SharedPreferences preferences = getPreferences();
		Cursor cursor = null;
		Object value = null;
		// An absent key yields a null cursor, not an empty one; readFirstLong turns that into 0.
		if (!preferences.contains(key)) {
			return cursor;
		}
		
		String type = segments.get(1);
		
		if ("string".equals(type)) {
			value = preferences.getString(key, null);
		} else if ("long".equals(type)) {
			// The 0 default does not apply here, since the key is known to exist.
			value = Long.valueOf(preferences.getLong(key, 0));
		} else {
			throw new IllegalArgumentException("Unsupported type " + uri);
		}

		// The single column is named after the key, and the one row holds the value.
		String[] columns = new String[] { key };
		cursor = new MatrixCursor(columns, 1);
		MatrixCursor.RowBuilder builder = ((MatrixCursor) cursor).newRow();
		builder.add(value);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
