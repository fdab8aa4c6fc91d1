/*
 * Requests the first page of a user's share home and, on success, fills the view and sets up its
 * tab pager from the returned counts. The model returns an Observable that this presenter
 * subscribes to directly, and no loading indicator is shown.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.ShareUserHomeContract;
import com.example.administrator.crossingschool.model.ShareUserHomeModel;
import com.example.administrator.crossingschool.util.Utils;

/**
 * A user's share home: the profile header and the server's totals behind the works / likes / history tabs.
 */
public class ShareUserHomePresenter extends BasePresenter<ShareUserHomeContract.ShareUserHomeView, ShareUserHomeContract.ShareUserHomeModel> {

    /**
     * Page size for the only request made here; the page number is always 1.
     */
    private static final int PAGE_SIZE = 10;

    public ShareUserHomePresenter(ShareUserHomeContract.ShareUserHomeView view) {
        super(view);
    }

    @Override
    protected ShareUserHomeContract.ShareUserHomeModel initModel() {
        return new ShareUserHomeModel();
    }

    @Override
    protected void onResume() {
    }

    public void requestUserHome(String userId) {
        mModel.requestUserHome(Utils.getToken(), userId, 1, PAGE_SIZE)
                .subscribe(response -> {
                    // userInfo is required as well as success, so a successful response without it
                    // still ends in showMessage with the server's message.
                    if (response.success && response.entity != null && response.entity.userInfo != null) {
                        mView.fillData(response.entity, false);
                        mView.setupPager(response.entity.num);
                    } else {
                        mView.showMessage(response.message);
                    }
                }, throwable -> mView.showMessage("获取失败"));
    }
}
