/*
 * Writes one long through the provider's insert, whose URI path insert does not read because the
 * keys come from the values. Reads one long back with query and readFirstLong, so an unset key
 * reads as 0.
 */
package raldezo.common.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Saves and reads a long preference through MultiProcessPreferences.
 */
public final class PreferenceSaver {
	
	public static void saveLong(Context context, String key, long value) {
		ValuesBuilder builder = new ValuesBuilder(context);
		builder.values.put(key, value);
		ContentResolver resolver = builder.context.getContentResolver();
		resolver.insert(MultiProcessPreferences.buildUri(builder.context, "unused", "unused"), builder.values);
	}

	/**
	 * Gives 0 when the key is not set.
	 */
	public static long getLong(Context context, String key) {
		return MultiProcessPreferences.readFirstLong(context.getContentResolver().query(
				MultiProcessPreferences.buildUri(context, key, "long"), null, null, null, null));
	}
}
