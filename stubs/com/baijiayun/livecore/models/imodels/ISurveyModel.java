// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): a survey question.
package com.baijiayun.livecore.models.imodels;

import java.util.List;

public interface ISurveyModel {
    String getQuestion();

    List<ISurveyOptionModel> getOptionList();

    int getOrder();
}
