package raldezo.common.utils;

import android.os.Handler;
import android.widget.TextView;

/**
 * Simple ticker that can display formatted text (date, time...) on a timed interval.
 */
public abstract class TextTicker {
	
	TextView textView;

	protected abstract String formatText();

	protected abstract long getIntervalMillis();

	
	Handler handler;
	
	/** Simple runnable that determines the next timed interval of the handler and reschedules. */
	Runnable tickRunnable;

	public TextTicker(TextView view) {
		textView = view;
		
		// Binds to the Looper of the constructing thread, so ticks run and update the TextView
		// there.
		handler = new Handler();
		tickRunnable = new TickRunnable(this);
	}

}
