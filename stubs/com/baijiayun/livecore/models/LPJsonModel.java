// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): a broadcast signal.
package com.baijiayun.livecore.models;

import com.google.gson.JsonObject;

public class LPJsonModel {
    public JsonObject data;
}
