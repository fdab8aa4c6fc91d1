/*
 * Shows the mall goods for one sell type passed in its arguments. initData reads "sellType" and,
 * when the network is available, getMallList requests the list for it. On success showMallList
 * places the returned course list in a RecyclerView through MallListAdapter. The parent calls
 * refreshData to repeat the request, and onDestroy unsubscribes the stored request before
 * unbinding views.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.MallEntity;
import com.example.administrator.crossingschool.net.api.MallApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.MallListAdapter;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.FullyLinearLayoutManager;
import com.orhanobut.logger.Logger;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentMallList extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private String sellType;
    /**
     * Holds the latest request only; each getMallList call overwrites it, so onDestroy
     * unsubscribes just the most recent one.
     */
    private Subscription mallSubscription;

    public FragmentMallList() {
    }

    public static FragmentMallList newInstance() {
        return new FragmentMallList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mall_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment must be given arguments before it is attached, because a null
        // getArguments() would make this line throw.
        sellType = getArguments().getString("sellType");

        if (Utils.isNetworkAvailable(mContext))
            getMallList();
        else
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();


    }

    private void getMallList() {
        // The dialog is closed in onCompleted on success and in onError on failure. A reply that
        // comes after onDestroy is dropped, and the dialog is closed there instead.
        showLoadingDialog();
        mallSubscription = RetrofitClient.getInstance(MallApi.class, null).getMallList(sellType
                , Utils.getToken(), Utils.getCurTimeLong()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MallEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e("FragmentMall" + e.toString());
                    }

                    @Override
                    public void onNext(MallEntity entity) {
                        // A reply without the success flag shows its server message as a toast and
                        // leaves the current list in place.
                        if (entity.isSuccess()) {
                            showMallList(entity);
                        } else {
                            Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A new layout manager and adapter are set on every successful load, so a refresh replaces the
     * whole list rather than merging into it.
     */
    private void showMallList(MallEntity entity) {
        rvContent.setLayoutManager(new FullyLinearLayoutManager(mContext));
        MallListAdapter adapter = new MallListAdapter(mContext, entity.getEntity().getCourseList());
        rvContent.setAdapter(adapter);
    }

    /**
     * Called by the parent's pull-to-refresh; it starts a fresh request without checking the
     * network itself.
     */
    public void refreshData(){
        getMallList();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the unbind keeps onNext from reaching rvContent after the views are
        // released.
        if (mallSubscription != null) {
            mallSubscription.unsubscribe();
        }
        if (mViewBinder != null) {
            mViewBinder.unbind();
        }
        super.onDestroy();
    }
}
