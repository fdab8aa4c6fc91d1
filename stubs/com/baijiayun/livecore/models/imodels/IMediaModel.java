// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): a published stream.
package com.baijiayun.livecore.models.imodels;

public interface IMediaModel {
    String getMediaId();

    boolean isVideoOn();

    boolean isAudioOn();

    IUserModel getUser();
}
