/*
 * Loads home page content and banners for FragmentHome through HomeModel, passing Utils.getToken()
 * with each request. Each request shows loading until its observer completes or errors. Successful
 * responses go to the view; unsuccessful ones toast the server's message.
 */
package com.example.administrator.crossingschool.presenter;

import android.util.Log;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.model.HomeModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentHome;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;

public class HomePresenter extends BasePresenter<FragmentHome, HomeModel> {

    public HomePresenter(FragmentHome view) {
        super(view);
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    /**
     * Page, category and area are passed to the model unchanged.
     */
    public void getHomeData(int page, String category, String area){
        Log.e("TAG", "getHomeData: " );
        mView.showLoading();
        mModel.getHomeData(page, category, area, Utils.getToken(), new Observer<HomeEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // Only this request also calls refreshComplete on error, so the view's refresh
                // ends as well as its loading.
                mView.refreshComplete();
                mView.dismissLoading();
            }

            @Override
            public void onNext(HomeEntity homeEntity) {
                if (homeEntity.isSuccess()){
                    mView.showHomeData(homeEntity.getEntity());
                }else {
                    // An unsuccessful response shows its message instead of data; loading still
                    // ends in onCompleted.
                    Toast.makeText(mView.getContext(),homeEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getBannerData(int type, int site){
        mView.showLoading();
        mModel.getBannerData(type, site, Utils.getToken(), new Observer<BannerEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // Banner errors only hide the loading indicator; nothing is shown to the user.
                mView.dismissLoading();
            }

            @Override
            public void onNext(BannerEntity bannerEntity) {
                if (bannerEntity.isSuccess()){
                    mView.showBannerData(bannerEntity);
                }else {
                    Toast.makeText(mView.getContext(),bannerEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {

    }
}
