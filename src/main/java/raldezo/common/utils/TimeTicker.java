/*
 * Formats the current time as hours and zero-padded minutes, with use24Hour fixed to true, so
 * 21:05 shows as 21:05 rather than 9:05; it refreshes once per minute.
 */
package raldezo.common.utils;

import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class TimeTicker extends TextTicker {
	private final boolean use24Hour;
	
	public TimeTicker(TextView v) {
		super(v);
		use24Hour = true;
	}
	
	@Override
	protected final String formatText() {
		Calendar cal = Calendar.getInstance();
		int hours = cal.get(use24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
		int minutes = cal.get(Calendar.MINUTE);
		return String.format(Locale.US, "%d:%02d", hours, minutes);
	}

	@Override
	protected final long getIntervalMillis() {
		return DateUtils.MINUTE_IN_MILLIS;
	}
}
