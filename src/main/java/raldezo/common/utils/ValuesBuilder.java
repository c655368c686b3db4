/*
 * Pairs a Context with an empty ContentValues that PreferenceSaver fills and passes to insert.
 */
package raldezo.common.utils;

import android.content.ContentValues;
import android.content.Context;

public final class ValuesBuilder {
	
	ContentValues values = new ContentValues();
	Context context;
	
	ValuesBuilder(Context context) {
		this.context = context;
	}
}
