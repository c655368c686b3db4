/*
 * Background service that, while it runs, turns every screen-off broadcast into a lock. It starts
 * LockerActivity in a new task and broadcasts the lock2 action. onCreate registers the screen-off
 * receiver and a call-state listener, and onDestroy removes both before calling super. The
 * listener writes the inCall flag that the receiver reads, so screen-off during a call starts
 * nothing. onStartCommand returns START_STICKY so the system may restart the service after killing
 * it, and onBind offers no binding.
 */
package raldezo.common;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Runs while the lock is on: each screen off, outside a call, brings LockerActivity.
 */
public class LockerService extends Service {
	/**
	 * Written by LockerPhoneStateListener.
	 */
	volatile boolean inCall;

	private LockerPhoneStateListener phoneStateListener;

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!inCall) {
				final Intent lock = new Intent(context, LockerActivity.class);
				// A service has no task of its own, so the platform requires
				// FLAG_ACTIVITY_NEW_TASK to start an activity from it.
				lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lock);
				// A LockerActivity already waiting in the background brings its overlay back.
				sendBroadcast(new Intent(LockerActivity.getLock2Action(context)));
			}
		}
	};

	/**
	 * The lock switch of the settings screen.
	 */
	public static boolean isLockEnabled(Context context) {
		// A missing key reads as false, so the lock stays off until the switch is first turned on.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("lock_enabled", false);
	}

	/**
	 * Takes a receiver that is null or not registered without failing.
	 */
	public static void safeUnregisterReceiver(Context context, BroadcastReceiver receiver) {
		if (receiver != null) {
			try {
				// The platform throws IllegalArgumentException for a receiver that is not
				// registered. Catching it lets callers unregister without tracking whether
				// registration happened.
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// not registered
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		phoneStateListener = new LockerPhoneStateListener(this);
		getTelephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// LISTEN_NONE stops all callbacks to this listener, so it can no longer write inCall on a
		// destroyed service.
		getTelephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		safeUnregisterReceiver(this, screenOffReceiver);
		super.onDestroy();
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}
}
