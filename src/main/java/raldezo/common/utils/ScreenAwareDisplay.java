package raldezo.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import raldezo.common.LockerService;

/**
 * DateTimeDisplay that listens for screen on and screen off broadcasts.
 */
public final class ScreenAwareDisplay extends DateTimeDisplay {
	
	private BroadcastReceiver screenReceiver;

	public ScreenAwareDisplay(TextView timeView, TextView dateView, String dateFormat) {
		super(timeView, dateView, dateFormat);
		
	    // register receiver that handles screen on and screen off logic
	    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
	    filter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiver = new ScreenReceiver(this);
		// The receiver is registered on the context of timeView, and pause unregisters it with
		// that same context.
		Context context = timeTicker.textView.getContext(); // any text view will do
		context.registerReceiver(screenReceiver, filter);
	    
	    // Display starts as soon as it is built; no separate start call is needed.
	    startTicking();
	}

	
	@Override
	public final void pause() {
		// Unlike the base pause, this also drops the screen receiver.
		stopTicking();
		LockerService.safeUnregisterReceiver(timeTicker.textView.getContext(), screenReceiver);
	}
}
