/*
 * Builds on BaseFragment to call lazyRequestData at most once per view lifetime, once the view
 * exists and the fragment is visible. Two flags are shared across the callbacks: isViewInitialize
 * is set in onViewCreated, and isDataInitialize is set just before each request.
 * onActivityCreated, setUserVisibleHint and onHiddenChanged can each start the request, and after
 * one of them does, the others skip it. onDestroyView clears both flags so that a rebuilt view
 * loads again.
 */
package com.example.administrator.crossingschool.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;

public abstract class PagerLazyFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * 数据是否已经初始化
     */
    private boolean isDataInitialize = false;
    /**
     * view是否初始化
     */
    private boolean isViewInitialize = false;

    /**
     * 懒加载,去请求我们的数据，当我们视图已经初始化，数据没有被查询过
     * 并且对用户可见的时候，我们就去触发懒加载，在其中查询数据
     *
     */
    public abstract void lazyRequestData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set after super, so BaseFragment's initView and presenter setup are done before
        // any hint can pass the view check.
        isViewInitialize = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment parent = getParentFragment();
        if (parent != null) {
            /*
             * 如果父Fragment对用户可见，且当前Fragment对用户可见，数据没有被初始化，
             * 就去加载数据
             */
            if(parent.getUserVisibleHint()&&getUserVisibleHint()&&!isDataInitialize){
                // The flag is raised before the call, so any later trigger sees it and skips.
                isDataInitialize = true;
                lazyRequestData();
            }
            /**
             * 当外面的Fragment 对用户不可见，此刻不加载数据。
             * */
        } else {
            /*
             * 没有父Fragment时，只判断当前Fragment是否对用户可见
             */
            if(getUserVisibleHint()&&!isDataInitialize){
                // Example: a pager sends a true hint before the view exists, so the view check
                // fails and nothing loads; this branch then sees the hint still true and loads.
                isDataInitialize = true;
                lazyRequestData();
            }
        }
    }

    /**
     * 当前Fragment对用户可见性变化时回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /**
         * 如果当前Fragment 被用户可见，而我们的数据没有被初始化，并且我们的视图被初始化,那么就去加载数据
         * */
        if(isVisibleToUser&&!isDataInitialize&&isViewInitialize){
            isDataInitialize = true;
            lazyRequestData();
        }
    }

    /**
     * 隐藏显示的回调，Fragment被show/hide时触发
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when show() makes the fragment visible; the same once-only guards apply
        // as for visibility hints.
        if(!hidden&&!isDataInitialize&&isViewInitialize){
            isDataInitialize = true;
            lazyRequestData();
        }
    }

    /**
     * 视图销毁时重置标志位，视图重新创建后可以再次懒加载数据
     * */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitialize = false;
        // Resetting both flags means that the next onViewCreated followed by a visible trigger
        // requests the data again.
        isDataInitialize = false;
    }

    /**
     * Left empty because loading goes through lazyRequestData instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
