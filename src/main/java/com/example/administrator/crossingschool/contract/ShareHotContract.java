/*
 * Empty contract: both nested interfaces extend the base markers and add no methods.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;

public interface ShareHotContract {
    interface ShareHotViewInter extends BaseViewInter{

    }
    interface ShareHotModelInter extends BaseModelInter{

    }
}
