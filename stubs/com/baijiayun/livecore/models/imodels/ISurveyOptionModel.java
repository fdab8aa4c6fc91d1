// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): a survey option.
package com.baijiayun.livecore.models.imodels;

public interface ISurveyOptionModel {
    String getKey();

    String getValue();

    boolean isAnswer();
}
