// Stand-in for the ZEGO Express SDK (not served by any registry): audio effect player events.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;

public interface IZegoAudioEffectPlayerEventHandler {
    void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer player, int audioEffectID, ZegoAudioEffectPlayState state, int errorCode);
}
