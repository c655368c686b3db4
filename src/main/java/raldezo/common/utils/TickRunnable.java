package raldezo.common.utils;

import android.os.SystemClock;

import java.util.TimeZone;

final class TickRunnable implements Runnable {
	
	final TextTicker ticker;
	
	TickRunnable(TextTicker ticker) {
		this.ticker = ticker;
	}
	
	@Override
	public final void run() {
		ticker.textView.setText(ticker.formatText());
		long now = System.currentTimeMillis();
		now += TimeZone.getDefault().getOffset(now);
		long interval = ticker.getIntervalMillis();
		// Aims at the next local wall-clock multiple of the interval, so a day ticks at local
		// midnight. For example, with an interval of 60000 and now % interval = 45000, it fires
		// 15000 ms later.
		long next = (interval - now % interval) + SystemClock.uptimeMillis();
		ticker.handler.postAtTime(ticker.tickRunnable, next);
	}
}
