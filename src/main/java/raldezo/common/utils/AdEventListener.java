/*
 * Maps the ad SDK's listener callbacks onto AdManager's shared adStatus. Two of them first let the
 * current controller reset its countdown or start ad-free time, then set the status back to IDLE.
 */
package raldezo.common.utils;

import com.google.android.gms.ads.AdListener;

final class AdEventListener extends AdListener {
	
	final AdManager adManager;
	
	AdEventListener(AdManager adManager) {
		this.adManager = adManager;
	}
	
	@Override
	public final void a() {
		adManager.adStatus = AdStatus.LOADED;
	}
	
	@Override
	public final void a(int errCode) {
		adManager.adStatus = AdStatus.IDLE;
	}

	@Override
	public final void b() {
		adManager.adStatus = AdStatus.SHOWING;
	}

	/**
	 * Resets the controller's countdown.
	 */
	@Override
	public final void c() {
		adManager.controller.reset();
		adManager.adStatus = AdStatus.IDLE;
	}

	@Override
	public final void d() {
		adManager.controller.startFreeTime();
		adManager.adStatus = AdStatus.IDLE;
	}
}
