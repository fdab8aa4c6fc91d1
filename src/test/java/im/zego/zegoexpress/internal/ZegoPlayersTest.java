/*
 * Checks that destroying an audio-effect player and a media player right after starting a seek
 * removes each from its implementation's static player map. The assertions check this through the
 * maps' containsKey, so a pending seek must not keep either player registered.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ZegoPlayersTest {
    /** A player destroyed while a seek is still pending is released and unregistered. */
    @Test
    public void playersWithAPendingSeekAreDestroyed() {
        ZegoAudioEffectPlayer effects = ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
        // The seek is started without waiting for its callback, so the destroy call runs while the
        // seek is still outstanding.
        effects.seekTo(1, 500, errorCode -> { });
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(effects);
        assertFalse(ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.containsKey(effects));

        ZegoMediaPlayer media = ZegoMediaPlayerInternalImpl.createMediaPlayer();
        media.seekTo(500, new IZegoMediaPlayerSeekToCallback() { });
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(media);
        assertFalse(ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.containsKey(media));
    }
}
