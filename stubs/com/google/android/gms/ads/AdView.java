/*
 * Stand-in for the ads SDK's banner view, under the obfuscated names that the app calls. No ad
 * network: it shows the word "Ad", and a load reports loaded later on the main thread. While
 * paused it holds that report until resumed; once destroyed it reports nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean paused, destroyed, loadPending;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			loadPending = paused;
			if (!paused && !destroyed && listener != null) {
				listener.a();
			}
		}
	};

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad; the result comes after this call returns. */
	public void a(c_2 request) {
		// This reports loaded even when no ad unit id or ad size is set, unlike the real SDK,
		// which throws IllegalStateException when they are missing.
		handler.post(report);
	}

	/** Destroys the view: no report comes after this. */
	public void a() {
		destroyed = true;
		handler.removeCallbacks(report);
	}

	/** Pauses. */
	public void b() {
		paused = true;
	}

	/** Resumes, and gives a report held while paused. */
	public void c() {
		paused = false;
		if (loadPending) {
			report.run();
		}
	}
}
