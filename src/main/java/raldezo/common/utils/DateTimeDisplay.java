package raldezo.common.utils;

import android.widget.TextView;

/**
 * Handles the time and date displays. 
 */
public class DateTimeDisplay {
	protected TextTicker timeTicker, dateTicker;
	
	public DateTimeDisplay(TextView timeView, TextView dateView, String dateFormat) {
		timeTicker = new TimeTicker(timeView);
		dateTicker = new DateTicker(dateView, dateFormat);
	}

	
	/**
	 * Shows the current time and date and schedules the next updates.
	 */
	public final void startTicking() {
		// Clears pending runs first, so calling this again never schedules a second chain.
		stopTicking();
		
		// Runs directly so the text shows at once. Each run then posts the next tick.
		timeTicker.tickRunnable.run();
		dateTicker.tickRunnable.run();
	}
	
	public final void stopTicking() {
		timeTicker.handler.removeCallbacks(timeTicker.tickRunnable);
		dateTicker.handler.removeCallbacks(dateTicker.tickRunnable);
	}
	
	public void pause() {
		stopTicking();
	}
}
