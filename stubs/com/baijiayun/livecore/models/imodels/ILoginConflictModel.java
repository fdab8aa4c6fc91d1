// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): login conflict.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface ILoginConflictModel {
    LPConstants.LPEndType getConflictEndType();
}
