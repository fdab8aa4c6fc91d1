// Stand-in for the ZEGO Express SDK (not served by any registry): audio effect play states, indexed by the native state number.
package im.zego.zegoexpress.constants;

public enum ZegoAudioEffectPlayState { NO_PLAY, PLAYING, PAUSING, PLAY_ENDED }
