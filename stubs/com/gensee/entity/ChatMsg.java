// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): chat message of a recording (type only).
package com.gensee.entity;

public class ChatMsg {
}
