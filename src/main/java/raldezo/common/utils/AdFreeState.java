/*
 * Ignores ads until the saved end time passes. On the next tick after that, it reads the JSON
 * asset and replaces AdManager.controller with an AdRefreshState whose countdown starts at 0, so
 * it acts on its first tick.
 */
package raldezo.common.utils;

import com.app.storage.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class AdFreeState implements AdController {
	
	final AdManager manager;
	private final long freeUntil;
	
	AdFreeState(AdManager manager, long freeUntil) {
		this.manager = manager;
		this.freeUntil = freeUntil;
	}
	
	@Override
	public final void tick() {
		// If the asset cannot be read or parsed, the state stays, so each later tick tries again.
		if (System.currentTimeMillis() >= freeUntil) {
	        JSONObject json = null;
			try {
				InputStream is = manager.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF");
				try {
					json = new JSONObject(StreamUtils.readStream(is));
				} finally {
					is.close();
				}
			
				manager.controller = new AdRefreshState(
						manager,
						0,
						json.optInt("d", 6),
						json.optInt("refresh", 60));
			} catch (JSONException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public final void startFreeTime() {
		// Don't change anything
	}

	@Override
	public final void reset() {
		// Don't change anything
	}
}
