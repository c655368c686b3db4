/*
 * Stand-in for the ads SDK's listener, under the obfuscated name that the app calls. No ad network:
 * see InterstitialAd and AdView of this folder for when each call comes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad loaded. */
	public void a() {
	}

	/** The load failed with this error code. */
	public void a(int errorCode) {
	}

	/** The ad opened. */
	public void b() {
	}

	/** The ad closed. */
	public void c() {
	}

	/** The user left the app from the ad. */
	public void d() {
	}
}
