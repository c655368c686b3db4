/*
 * Listener that reveals the activity's adView on its single override and leaves the view untouched
 * while the field is null.
 */
package raldezo.common.utils;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the AdView of an AdPreferenceActivity visible.
 */
public final class AdVisibilityListener extends AdListener {
	
	final AdPreferenceActivity activity;
	
	public AdVisibilityListener(AdPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		if (activity.adView != null)
			activity.adView.setVisibility(View.VISIBLE);
	}
}
