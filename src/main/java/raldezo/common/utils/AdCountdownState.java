/*
 * Counts ticks up from a negative start and, once the count passes zero, acts on AdManager's
 * shared adStatus: it calls the interstitial with a new request when IDLE, calls it again when
 * LOADED, and relaunches AdActivity while SHOWING. startFreeTime reads the hour count from the
 * JSON asset, saves the end time, and swaps AdManager.controller for an AdFreeState. reset puts
 * the counter back below zero.
 */
package raldezo.common.utils;

import android.content.Intent;

import com.app.storage.StreamUtils;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.c_2;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AdCountdownState implements AdController {
	
	final AdManager manager;
	
	private final int resetValue;
	
	private int counter;
	
	AdCountdownState(AdManager manager, int dInit, int resetValue) {
		this.manager = manager;
		
		this.resetValue = resetValue;
		// Starting at -dInit means dInit ticks are ignored: with dInit 4, the counter goes -3, -2,
		// -1 and 0 and returns each time, and the fifth tick makes it 1 and acts.
		counter = -dInit;
	}
	
	/**
	 * Counts a tick; once the counter is positive, loads or shows an ad.
	 */
	@Override
	public final void tick() {
		counter++;
		if (counter <= 0) {
			return;
		}
		if (canLoadAd()) {
			manager.interstitial.a(new c_2().a());
			manager.adStatus = AdStatus.LOADING;
		} else if (manager.adStatus == AdStatus.LOADED) {
			manager.interstitial.a();
		} else if (manager.adStatus == AdStatus.SHOWING) {
			Intent intent = new Intent(manager.activity, AdActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			manager.activity.startActivity(intent);
		}
	}

	protected boolean canLoadAd() {
		return manager.adStatus == AdStatus.IDLE;
	}
	
	/**
	 * Starts a long period of time in which no ads will show.
	 */
	@Override
	public void startFreeTime() {
        JSONObject json;
		try {
			InputStream is = manager.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF");
			try {
				json = new JSONObject(StreamUtils.readStream(is));
			} finally {
				is.close();
			}
			
			int hoursOfFreeTime = json.optInt("hour", 24);
		
			long millis = hoursOfFreeTime * 60 * 60 * 1000;
			long freeUntil = System.currentTimeMillis() + millis;
			PreferenceSaver.saveLong(manager.activity, "ad_free_end", freeUntil);
			// Replacing the controller takes effect on the next call through AdManager; if the
			// asset cannot be read or parsed, this state stays in place.
			manager.controller = new AdFreeState(manager, freeUntil);
		} catch (JSONException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Restarts the countdown and moves the activity to the background.
	 */
	@Override
	public void reset() {
		counter = -resetValue;
		manager.activity.moveToBackground();
	}
}
