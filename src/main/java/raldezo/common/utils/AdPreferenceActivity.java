/*
 * Preference screen whose adView field is set from outside and receives the destroy, pause and
 * resume lifecycle steps; a null adView is skipped.
 */
package raldezo.common.utils;

import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdView;

public class AdPreferenceActivity extends PreferenceActivity {

	public AdView adView;
	
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.a();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adView != null)
			adView.b();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.c();
	}
	
}
