/*
 * Stand-in for the ads SDK's interstitial, under the obfuscated names that the app calls. No ad
 * network: a load reports back later on the main thread, loaded when an ad unit id is set and
 * failed (invalid request) when not; show opens AdActivity and reports the ad opened.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad; the result comes after this call returns. */
	public void a(c_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A missing or empty ad unit id gives a failed load here, unlike the real SDK,
				// which throws IllegalStateException from the load call itself.
				loaded = adUnitId != null && !adUnitId.isEmpty();
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.a();
				} else {
					listener.a(ERROR_CODE_INVALID_REQUEST);
				}
			}
		});
	}

	/** Shows the loaded ad; does nothing when none is loaded. */
	public void a() {
		if (!loaded) {
			return;
		}
		loaded = false;
		AdActivity.listener = listener;
		final Intent intent = new Intent(context, AdActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (listener != null) {
			listener.b();
		}
	}
}
