/*
 * Ad status shared through AdManager.adStatus and set by AdEventListener and AdCountdownState.
 */
package raldezo.common.utils;

public enum AdStatus {
	IDLE,
	LOADING,
	LOADED,
	SHOWING
}
