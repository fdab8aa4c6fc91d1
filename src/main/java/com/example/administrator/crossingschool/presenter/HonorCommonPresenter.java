/*
 * Fetches honor data of a given type from a URL the caller passes. It shows loading until the
 * request completes or errors, hands successful results to HonorCommonFragment, and toasts the
 * message of unsuccessful ones.
 */
package com.example.administrator.crossingschool.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.model.HonorCommonModel;
import com.example.administrator.crossingschool.ui.fragment.HonorCommonFragment;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

public class HonorCommonPresenter extends BasePresenter<HonorCommonFragment, HonorCommonModel> {

    public HonorCommonPresenter(HonorCommonFragment view) {
        super(view);
    }

    @Override
    protected HonorCommonModel initModel() {
        return new HonorCommonModel();
    }

    public void getHonorData(int honorType, String requestUrl){
        mView.showLoading();
        // The type, URL and token are passed to the model unchanged.
        mModel.getHonorData(honorType, requestUrl, Utils.getToken(), new Observer<MyHonorEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.dismissLoading();
                // Logs the full throwable text, but only when its message is not empty.
                if (!TextUtils.isEmpty(throwable.getMessage())){
                    Logger.e("honor" + throwable.toString());
                }

            }

            @Override
            public void onNext(MyHonorEntity myHonorEntity) {
                if (myHonorEntity.isSuccess()){
                    mView.showHonorData(myHonorEntity);
                }else {
                    // A response without success shows the server's message; loading still ends in
                    // onCompleted.
                    Toast.makeText(mView.getContext(),myHonorEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {

    }
}
