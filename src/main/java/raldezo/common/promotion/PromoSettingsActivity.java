/*
 * Settings activity that reads the downloaded promotion config and keeps two optional rows in step
 * with it. A new-version row is added once when the config's version exceeds the installed version
 * code, and a rotating banner lists the promoted apps that are not installed. updatePromotions
 * rebuilds the banner from scratch on each call, while onPause and onResume stop and restart its
 * rotation. The receiver held in updateReceiver is unregistered on destroy.
 */
package raldezo.common.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.app.storage.FileStorage;
import raldezo.common.LockerService;
import raldezo.common.utils.AdPreferenceActivity;

public class PromoSettingsActivity extends AdPreferenceActivity {

    private PromoBannerPreference promoBanner;
    public BroadcastReceiver updateReceiver;

    /**
     * Any exception while reading or parsing is printed and yields null, and updatePromotions then
     * leaves the screen unchanged.
     */
    private static PromoConfig loadConfig (Context context) {
        try {
            final String fileName = "WzIU4DWXRo";
            final JSONObject json = new JSONObject (FileStorage.readFile (fileName, "kq7TzjITdt", context));
            final PromoConfig config = new PromoConfig();
            config.version = json.getInt ("v");
            final JSONArray array = json.getJSONArray ("p");
            config.items = new ArrayList (array.length());
            for (int i = 0; i < array.length(); i++) {
                final JSONObject jsonItem = array.getJSONObject (i);
                final String packageName = jsonItem.getString ("p");
                // Apps already installed are skipped, so the list can come back empty even when
                // the config names apps.
                if (! isPackageInstalled (packageName, context)) {
                    final PromoItem item = new PromoItem();
                    item.title = jsonItem.getString ("n");
                    item.packageName = jsonItem.getString ("p");
                    // A null default leaves message null when "m" is absent, which hides the
                    // banner's message line.
                    item.message = jsonItem.optString ("m", null);
                    config.items.add (item);
                }
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final boolean isPackageInstalled (String packageName, Context context) {
        try {
            // Any package info returned counts as installed; NameNotFoundException means it is
            // not.
            context.getPackageManager().getPackageInfo (packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void updatePromotions() {
        Log.i ("test", "updateByConf");
        final PromoConfig config = loadConfig (this);
        if (config != null) {
            final int version = config.version;
            try {
                // The findPreference check stops later updates from adding a second row, and order
                // -1 sorts the new row ahead of rows with non-negative order.
                if (version > getPackageManager().getPackageInfo (getPackageName(), 0).versionCode && findPreference ("new_version") == null) {
                    final NewVersionPreference newVersion = new NewVersionPreference (this);
                    newVersion.setOrder (-1);
                    getPreferenceScreen().addPreference (newVersion);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            final List apps = config.items;
            // The old banner's category is removed before a new banner is built, so an update
            // never leaves two banners, and an empty item list leaves none.
            if (promoBanner != null)
                promoBanner.removeFromScreen (getPreferenceScreen());
            if (apps != null && ! apps.isEmpty()) {
                promoBanner = new PromoBannerPreference (this, apps);
                promoBanner.addToScreen (getPreferenceScreen());
            } else
                promoBanner = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LockerService.safeUnregisterReceiver (this, updateReceiver);
    }

    @Override
    public void onPause() {
        // Rotation runs only while the activity is in the foreground.
        super.onPause();
        if (promoBanner != null)
            promoBanner.stopRotation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // scheduleRotation does nothing until the banner has been bound at least once.
        if (promoBanner != null)
            promoBanner.scheduleRotation();
    }
}
