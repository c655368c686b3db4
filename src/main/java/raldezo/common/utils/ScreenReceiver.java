/*
 * Broadcast receiver that forwards screen-off to display.stopTicking and screen-on to
 * display.startTicking and ignores any other action. It keeps the display it was built with and
 * does nothing until it is registered for both actions.
 */
package raldezo.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the display's ticking while the screen is off and starts it again when it is on.
 */
final class ScreenReceiver extends BroadcastReceiver {

	final ScreenAwareDisplay display;

	ScreenReceiver(ScreenAwareDisplay display) {
		this.display = display;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			display.stopTicking();
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			display.startTicking();
		}
	}
}
