/*
 * Formats the date as weekday, month and day of month in US English. It chooses long or short
 * names by checking the caller's format pattern for sample words.
 */
package raldezo.common.utils;

import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class DateTicker extends TextTicker {
	private final boolean longWeekday, longMonth;
	
	public DateTicker(TextView v, String dateFormat) {
		super(v);
		
		// A pattern containing "Friday" yields full weekday names, otherwise short ones;
		// "December" does the same for the month name.
		longWeekday = dateFormat.contains("Friday");
		longMonth = dateFormat.contains("December");
	}
	
	@Override
	protected final String formatText() {
		Calendar cal = Calendar.getInstance();
		String dayOfWeek = cal
				.getDisplayName(Calendar.DAY_OF_WEEK,
						longWeekday ? Calendar.LONG : Calendar.SHORT,
						Locale.US);
		String month = cal
				.getDisplayName(Calendar.MONTH, 
						longMonth ? Calendar.LONG : Calendar.SHORT,
						Locale.US);
		int date = cal.get(Calendar.DAY_OF_MONTH);
		return String.format(Locale.US, "%s, %s %d", dayOfWeek, month, date);
	}

	@Override
	protected final long getIntervalMillis() {
		// One tick per day, aligned by TickRunnable to local midnight.
		return DateUtils.DAY_IN_MILLIS;
	}
}
