package raldezo.common.utils;

import com.app.storage.StreamUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import raldezo.common.LockerActivity;

/**
 * Manages the state logic to determine when to load and show interstitial ads.
 * 
 * The settings are read from a JSON asset. Until the saved "ad_free_end" time has passed,
 * an ad-free state is used; otherwise a countdown state that loads and shows ads.
 */
public final class AdManager {
	LockerActivity activity;
	
	InterstitialAd interstitial;
	
	public AdController controller;
	public AdStatus adStatus = AdStatus.IDLE;
	
	
	private static AdManager instance;
	
	/**
	 * The latest activity is kept, so a recreated one takes over from the destroyed one.
	 */
	public static AdManager getInstance(LockerActivity act) {
		if (instance == null) {
			instance = new AdManager(act);
		}
		instance.activity = act;
		return instance;
	}
	
	private AdManager(LockerActivity act) {
		try {
			activity = act;
			
	        InputStream is = activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF");
	        JSONObject json;
	        try {
	        	json = new JSONObject(StreamUtils.readStream(is));
	        } finally {
	        	is.close();
	        }
			
	        interstitial = new InterstitialAd(activity);
			
			interstitial.a(json.getString("id"));
			interstitial.a(new AdEventListener(this));
			
			long freeUntil = PreferenceSaver.getLong(activity, "ad_free_end");
			// Once ad_free_end has passed, ads are scheduled with d0 initial ticks (default 4), d
			// reset ticks (default 6) and a refresh gap (default 60 seconds).
			if (System.currentTimeMillis() > freeUntil) {
				controller = new AdRefreshState(
						this,
						json.optInt("d0", 4),
						json.optInt("d", 6),
						json.optInt("refresh", 60));
			} else {
				// Still inside the saved free period.
				controller = new AdFreeState(this, freeUntil);
			}
			        
		} catch (JSONException | IOException ex) {
			ex.printStackTrace();
		}
	}
}
