/*
 * Background task that refreshes promotion data. It downloads the config file, then fetches each
 * listed icon whose file is missing or whose version is newer than the recorded one, and saves the
 * updated version map. Before it starts, it moves the next-download time ten minutes ahead. On
 * success it sets that time to the start of the next day, and on failure it removes it. Either way
 * it then broadcasts the download-end action that the settings receiver listens for.
 */
package raldezo.common.promotion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.storage.FileStorage;
import raldezo.common.utils.PreferenceSaver;

public final class ServerDownloadTask extends AsyncTask {

    private Context context;

    public ServerDownloadTask (Context context) {
        this.context = context;
    }

    /**
     * params[0] is the config's server id, and the server file name is the package name; returns
     * null on success or the IOException or JSONException that stopped the run.
     */
    private Exception downloadPromotions (String... params) {
        try {
            final String configFileId = params [0];
            final File baseDir = new File (FileStorage.getDirectoryPath ("kq7TzjITdt", context));
            // Creates the storage folder on first run so the downloads have somewhere to land.
            if (! baseDir.exists())
                baseDir.mkdirs();
            boolean updatedSomething = false;
            PromoUtils.downloadFile (configFileId, context.getPackageName(), "", "WzIU4DWXRo", context);
            final String iconVersionJsonFileName = "xBr6etg2fU";
            JSONObject iconVersionJson;
            // The map pairs each package name with its last downloaded icon version; null text
            // starts an empty map.
            final String text = FileStorage.readFile (iconVersionJsonFileName, "kq7TzjITdt", context);
            if (text != null)
                iconVersionJson = new JSONObject (text);
            else
                iconVersionJson = new JSONObject();
            final JSONObject json = new JSONObject (FileStorage.readFile ("WzIU4DWXRo", "kq7TzjITdt", context));
            final JSONArray array = json.getJSONArray ("p");
            // An IOException on any icon ends the whole run, and versions recorded earlier in that
            // run are not written.
            for (int i = 0; i < array.length(); i++) {
                final JSONObject item = array.getJSONObject (i);
                final String packageName = item.getString ("p");
                final String iconId = item.getString ("u");
                final int version = item.optInt ("v", 1);
                // An icon is fetched when its file is missing or the item's "v" (default 1)
                // exceeds the one stored for its package (default 0).
                if (! FileStorage.getFile (packageName, "kq7TzjITdt", context).exists() || version > iconVersionJson.optInt (packageName, 0)) {
                    // Example: stored 2 with "v" 3 fetches the icon again and records 3, while
                    // stored 3 with "v" 3 skips it as long as the file exists.
                    PromoUtils.downloadFile (iconId, packageName, ".png", packageName, context);
                    iconVersionJson.put (packageName, version);
                    updatedSomething = true;
                }
            }
            // The map is written back only when at least one icon was fetched.
            if (updatedSomething)
                FileStorage.writeFile (iconVersionJson.toString(), iconVersionJsonFileName, "kq7TzjITdt", context);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return e;
        } catch (JSONException e) {
            e.printStackTrace();
            return e;
        }

    }

    @Override
    protected final Object doInBackground (Object... params) {
        // The cast needs execute to be given a String[] as its argument array.
        return downloadPromotions ((String[])params);
    }

    @Override
    protected final void onPostExecute (Object result) {
        super.onPostExecute (result);
        if (result != null) { // error occurred
            // On failure the stored time is removed instead of keeping the ten-minute value set in
            // onPreExecute.
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences (context).edit();
            editor.remove ("server_download_time");
            editor.commit();
        } else {
            // Success schedules the next download for the start of the following day, e.g. a run
            // at 15:30 saves 00:00:00.000 of the next day in the default time zone.
            final Calendar calendar = Calendar.getInstance();
            calendar.add (Calendar.DATE, 1);
            calendar.set (Calendar.HOUR_OF_DAY, 0);
            calendar.set (Calendar.MINUTE, 0);
            calendar.set (Calendar.SECOND, 0);
            calendar.set (Calendar.MILLISECOND, 0);
            PreferenceSaver.saveLong (context, "server_download_time", calendar.getTimeInMillis());
        }
        // Sent on both success and failure, so the listener reloads whatever config is now on
        // disk.
        context.sendBroadcast (new Intent (PromoUtils.getDownloadEndAction (context)));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        // set the next download time 10 minutes ahead
        PreferenceSaver.saveLong (context, "server_download_time", System.currentTimeMillis() + 10 * 60 * 1000);
    }
}
