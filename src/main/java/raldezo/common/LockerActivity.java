package raldezo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

public class LockerActivity extends Activity {
	private LockerBroadcastReceiver receiver;

	public final void moveToBackground() {
		moveTaskToBack(true);
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		LockerService.safeUnregisterReceiver(this, receiver);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		LockerService.safeUnregisterReceiver(this, receiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		moveToBackground();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LockerService.isLockEnabled(this)) {
			View root = findViewById(android.R.id.content);
			root.setOnTouchListener(new LockerTouchListener(this));

			startOverlayService();

			IntentFilter intentFilter = new IntentFilter(getUnlockAction(this));
			intentFilter.addAction(getLock2Action(this));
			receiver = new LockerBroadcastReceiver(this);
			registerReceiver(receiver, intentFilter);
		} else {
			finish();
		}
	}

	static String getUnlockAction(Context context) {
		return context.getPackageName() + ".ACTION_UNLOCK";
	}

	static String getLock2Action(Context context) {
		return context.getPackageName() + ".ACTION_LOCK_2";
	}

	final void startOverlayService() {
		Intent intent = new Intent(this, LockerOverlayService.class);
		startService(intent);
	}

	public static void sendUnlockBroadcast(Context context) {
		Intent intent = new Intent(getUnlockAction(context));
		context.sendBroadcast(intent);
	}
}
