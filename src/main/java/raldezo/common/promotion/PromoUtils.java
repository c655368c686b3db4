/*
 * Helpers for the promotion download. They give the package-scoped broadcast action sent when a
 * download ends and read the server base URL from default shared preferences. They also stream a
 * remote file into a staging file and then move it onto its destination inside the app's storage
 * folder.
 */
package raldezo.common.promotion;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import com.app.storage.FileStorage;

public final class PromoUtils {

    public static String getDownloadEndAction (Context context) {
        // Prefixing the package name keeps the action specific to this app, e.g.
        // "<package>.action.SERVER_DOWNLOAD_END".
        return context.getPackageName() + ".action.SERVER_DOWNLOAD_END";
    }

    /**
     * The promotion server's base address, the "promo_server" setting.
     */
    static String getServerUrl(Context context) {
        // Falls back to the built-in base URL when the setting is unset.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("promo_server", "https://dl.dropboxusercontent.com/s/");
    }

    private static boolean isInsideFolder(File file, File folder) throws IOException {
        // The trailing separator stops a sibling folder sharing the prefix from matching, e.g.
        // /data/promo2/x does not start with /data/promo/.
        final String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    static void downloadFile(String fileId, String fileName, String ext, String destFileName, Context context) throws IOException {
        final File destFile = FileStorage.getFile (destFileName, "kq7TzjITdt", context);
        // The storage folder is the canonical parent of the staging file, so a destination name
        // that resolves outside it, such as one containing "..", is rejected before any network
        // access.
        final File storageDir = FileStorage.getFile("Fz2spl5ctm", "kq7TzjITdt", context).getCanonicalFile().getParentFile();
        if (storageDir == null || !isInsideFolder(destFile, storageDir)) {
            throw new IOException("Invalid file name: " + destFileName);
        }
        InputStream in = null;
        OutputStream out = null;
        // The remote address is base + fileId + "/" + fileName + ext, e.g. id "abc", name "pkg"
        // and ext ".png" fetch <base>abc/pkg.png.
        try {
            in = new BufferedInputStream(new URL(getServerUrl(context) + fileId + "/" + fileName + ext).openStream());

            // Bytes go to the staging file first, so a failed download throws before the
            // destination file is touched.
            out = new FileOutputStream (FileStorage.getFilePath ("Fz2spl5ctm", "kq7TzjITdt", context));
            byte data[] = new byte[1024];
            int count;
            while ((count = in.read(data, 0, 1024)) != -1) {
                out.write(data, 0, count);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        // Any old destination file is deleted before the staging file is renamed onto it.
        if (destFile.exists()) {
            destFile.delete();
        }
        FileStorage.getFile("Fz2spl5ctm", "kq7TzjITdt", context).renameTo(destFile);
    }
}
