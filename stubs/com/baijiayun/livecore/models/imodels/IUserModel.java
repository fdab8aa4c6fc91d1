// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): a room user.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {
    String getName();

    String getNumber();

    LPConstants.LPUserType getType();
}
