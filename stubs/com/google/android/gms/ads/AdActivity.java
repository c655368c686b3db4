/*
 * Stand-in for the ads SDK's full-screen ad activity. No ad network: it shows the word "Ad"; a tap
 * reports that the user left the app, and closing it reports the ad closed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdActivity extends Activity implements View.OnClickListener {
	/** The listener of the interstitial shown last. */
	static AdListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView view = new TextView(this);
		view.setText("Ad");
		view.setTextSize(48);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.WHITE);
		view.setTextColor(Color.BLACK);
		view.setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.d();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isFinishing() && listener != null) {
			listener.c();
		}
	}
}
