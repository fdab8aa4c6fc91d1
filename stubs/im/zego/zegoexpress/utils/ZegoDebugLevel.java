// Stand-in for the ZEGO Express SDK (not served by any registry): debug levels.
package im.zego.zegoexpress.utils;

public enum ZegoDebugLevel { INFO, ERROR }
