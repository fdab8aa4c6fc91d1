// Stand-in for the ZEGO Express SDK (not served by any registry): audio effect play options.
package im.zego.zegoexpress.entity;

public class ZegoAudioEffectPlayConfig {
}
