/*
 * A base fragment that defers data loading to lazyLoad, which is triggered both by view creation
 * and by visibility hints. onCreateView inflates, binds and runs initView only the first time.
 * onViewCreated then creates the presenter and calls lazyLoad. setUserVisibleHint records the hint
 * in isVisible and calls onVisible, and so lazyLoad, only once rootView and presenter exist;
 * otherwise it calls onInvisible. lazyLoad can therefore run after view creation and again each
 * time the fragment turns visible, so a subclass that must load only once has to guard that
 * itself.
 */
package com.example.administrator.crossingschool.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.DialogUtil;

import io.reactivex.annotations.Nullable;

public abstract class BaseLazyFragment <P extends BasePresenter> extends Fragment implements BaseViewInter {
    protected Context mContext;
    protected Unbinder unbinder;
    /**
     * Holds the last visibility hint and is written only by setUserVisibleHint.
     */
    protected boolean isVisible;
    protected P presenter;
    /**
     * 布局view
     */
    protected View rootView;

    protected abstract int getLayoutResource();

    protected abstract P initPresenter();

    protected abstract void initView();
    protected abstract void lazyLoad();
    private Dialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before onCreateView; lazyLoad then waits for onViewCreated,
        // once rootView and presenter exist.
        if (isVisibleToUser) {
            isVisible = true;
            if (rootView != null && presenter != null) onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binding and initView sit inside this guard, so a re-created view keeps its first binding
        // and initView is not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new presenter is created on every onViewCreated and replaces any earlier instance.
        presenter = initPresenter();
        if (view != null) {
            // This call ignores isVisible, so a page that is off screen still loads once its view
            // is created.
            lazyLoad();
        }
    }


    /**
     * Empty hook that subclasses can override to react to being hidden.
     */
    protected void onInvisible() {

    }

    /**
     * By default every true visibility hint loads again through lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 显示数据加载对话框
     */
    protected void showLoadingDialog() {
        // A dialog is built only when no reference is held, and dismissLoadingDialog clears that
        // reference so a later call builds a new one.
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(getActivity());
        }
    }

    /**
     * 隐藏数据加载对话框
     */
    protected void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
