/*
 * Plays an asset through SoundPlayer against Robolectric's media player shadows. Each player is
 * captured as it is created, and the clock then moves past the length every source is given. The
 * tests check whether the finished player was released or kept, and that a missing asset leaves
 * the player idle without an exception.
 */
package raldezo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Job 15: an asset sound through the media player. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @Before public void mediaPlayers() {
    // Every source reports 100 ms with no preparation delay, so 200 ms of idling is enough to
    // reach completion.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  private State play(boolean withListener) {
    SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication());
    // Robolectric's player plays any asset: a bundled picture stands in for a sound.
    sound.playAssetWithListener("bg1.png", withListener);
    // Playback starts synchronously, before any idling.
    assertEquals(State.STARTED, players.get(0).getState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    return players.get(0).getState();
  }

  @Test public void withTheListenerThePlayerIsReleasedWhenDone() {
    assertEquals(State.END, play(true));
  }

  @Test public void withoutTheListenerThePlayerIsKept() {
    assertEquals(State.PLAYBACK_COMPLETED, play(false));
  }

  @Test public void aMissingAssetIsPrintedNotThrown() {
    new SoundPlayer(RuntimeEnvironment.getApplication()).playAsset("no such sound");
    // The player was created but never set up, and reaching this line shows the failure was not
    // thrown.
    assertEquals(State.IDLE, players.get(0).getState());
  }
}
