package raldezo.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import raldezo.common.utils.AdManager;
import raldezo.common.utils.AdStatus;

final class LockerBroadcastReceiver extends BroadcastReceiver {
	final LockerActivity activity;

	LockerBroadcastReceiver(final LockerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (LockerActivity.getUnlockAction(context).equals(action)) {
			activity.stopService(new Intent(context, LockerOverlayService.class));
			final AdManager adManager = AdManager.getInstance(activity);
			final boolean adVisible = adManager.adStatus == AdStatus.LOADED || adManager.adStatus == AdStatus.SHOWING;
			if (!adVisible) {
				activity.moveToBackground();
			}
			AdManager.getInstance(activity).controller.tick();
		} else if (LockerActivity.getLock2Action(context).equals(action)) {
			activity.startOverlayService();
		}
	}
}
