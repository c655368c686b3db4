/*
 * Launcher settings screen built from R.xml.settings on top of PromoSettingsActivity. Flipping the
 * lock switch starts or stops LockerService at once, and onCreate starts it again whenever the
 * stored switch is on. The Shape row opens ShapePickerDialog, which reports back through
 * onShapeSelected; the id is stored under "shape" and read by loadConfig. onCreate also adds a
 * hidden banner ad as a list footer, registers a PromoUpdateReceiver for the download-end action,
 * shows the promotions already known and starts a server download once the saved next-download
 * time has passed.
 */
package raldezo.photo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import raldezo.common.LockerService;
import raldezo.common.StringResources;
import raldezo.common.promotion.PromoSettingsActivity;
import raldezo.common.promotion.PromoUpdateReceiver;
import raldezo.common.promotion.PromoUtils;
import raldezo.common.promotion.ServerDownloadTask;
import raldezo.common.utils.AdVisibilityListener;
import raldezo.common.utils.PreferenceSaver;
import raldezo.photo.config.OnShapeSelectedListener;
import raldezo.photo.config.ShapePickerDialog;

/**
 * The launcher screen: the lock switch, Background, Shape, the rate/share/feedback row, the
 * promotions and the banner ad.
 */
public class SettingsActivity extends PromoSettingsActivity implements OnShapeSelectedListener,
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  /**
   * The chosen shape, one of ShapeAdapter's values; 0 until one is chosen.
   */
  public static int loadConfig(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt("shape", 0);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    // findPreference needs the XML loaded first, and both keys must exist in it or these calls
    // fail on null.
    findPreference("lock_enabled").setOnPreferenceChangeListener(this);
    findPreference("shape").setOnPreferenceClickListener(this);
    if (LockerService.isLockEnabled(this)) {
      startService(new Intent(this, LockerService.class));
    }

    // Hidden until the listener hears that it loaded.
    adView = new AdView(this);
    adView.setVisibility(View.GONE);
    adView.a(new AdVisibilityListener(this));
    getListView().addFooterView(adView);
    adView.a(new c_2().a());

    updateReceiver = new PromoUpdateReceiver(this);
    registerReceiver(updateReceiver, new IntentFilter(PromoUtils.getDownloadEndAction(this)));
    updatePromotions();
    // An unset time reads as 0, which has passed.
    if (System.currentTimeMillis() >= PreferenceSaver.getLong(this, "server_download_time")) {
      new ServerDownloadTask(this).execute(new String[] {getString(StringResources.remote_settings)});
    }
  }

  @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
    final Intent service = new Intent(this, LockerService.class);
    // The switch is a boolean preference, so newValue is a Boolean. Returning true lets the
    // preference store it, and isLockEnabled reads that stored value.
    if ((Boolean) newValue) {
      startService(service);
    } else {
      stopService(service);
    }
    return true;
  }

  @Override public boolean onPreferenceClick(Preference preference) {
    new ShapePickerDialog(this, this).show();
    return true;
  }

  @Override public void onShapeSelected(int shapeId) {
    // apply writes to disk later but updates the in-memory preferences at once, so loadConfig sees
    // the new shape immediately.
    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("shape", shapeId).apply();
  }
}
