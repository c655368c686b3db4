/*
 * Plays a sound asset at half volume on one reused MediaPlayer, resetting it before each new
 * source; any failure is printed and dropped.
 */
package raldezo.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener {
	private Context context;
	private MediaPlayer player;
	
	public SoundPlayer(Context context) {
		this.context = context;
		player = new MediaPlayer();
	}
	
	public final void playAsset(String name) {
		playAssetWithListener(name, false);
	}
	
	public final void playAssetWithListener(String name, boolean withListener) {
		try {
			player.reset();
			AssetFileDescriptor descriptor = context.getAssets().openFd(name);
			player.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor can be closed once setDataSource has taken its file descriptor,
			// offset and length.
			descriptor.close();
			player.setVolume(0.5f, 0.5f);
			if (withListener) {
				player.setOnCompletionListener(this);
			}
			player.prepare();
			player.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// The null check makes a second completion call harmless after release.
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
