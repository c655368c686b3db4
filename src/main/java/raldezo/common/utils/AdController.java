/*
 * Contract shared by the countdown and ad-free states that AdManager.controller switches between.
 */
package raldezo.common.utils;

public interface AdController {
	public void tick();
	public void startFreeTime();
	public void reset();
}
