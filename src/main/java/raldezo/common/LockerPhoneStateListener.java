package raldezo.common;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class LockerPhoneStateListener extends PhoneStateListener {
	final LockerService service;

	LockerPhoneStateListener(LockerService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(final int state, final String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				service.inCall = false;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
			case TelephonyManager.CALL_STATE_RINGING:
				service.inCall = true;
				LockerActivity.sendUnlockBroadcast(service);
				break;
		}
	}
}
