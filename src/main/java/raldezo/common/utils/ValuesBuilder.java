package raldezo.common.utils;

import android.content.ContentValues;
import android.content.Context;

public final class ValuesBuilder {
	
	ContentValues values = new ContentValues();
	Context context;
	
	private ValuesBuilder(Context context) {
		this.context = context;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	ValuesBuilder(Context context, byte unused) {
		this(context);
	}
}
