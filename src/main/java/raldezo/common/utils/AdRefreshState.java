/*
 * Adds a cooldown to the countdown: after reset, canLoadAd also waits refreshSeconds, so with 60
 * the IDLE branch is not taken for 60,000 ms even once the counter turns positive.
 */
package raldezo.common.utils;

final class AdRefreshState extends AdCountdownState {
	
	private long nextAllowed = 0;
	private final int refreshSeconds;
	
	AdRefreshState(AdManager manager, int dInit, int resetValue, int refreshSeconds) {
		super(manager, dInit, resetValue);
		
		this.refreshSeconds = refreshSeconds;
	}

	@Override
	public final void reset() {
		super.reset();
		nextAllowed = System.currentTimeMillis() + refreshSeconds * 1000;
	}
	
	@Override
	protected final boolean canLoadAd() {
		return super.canLoadAd() &&
				System.currentTimeMillis() >= nextAllowed;
	}
}
