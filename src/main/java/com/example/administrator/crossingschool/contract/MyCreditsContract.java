/*
 * View-only contract with loading toggles and no model interface.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseViewInter;

public interface MyCreditsContract {
    interface MyCreditsViewInter extends BaseViewInter {
        void showLoading();
        void dismissLoading();
    }
}
