/*
 * A base fragment that inflates its layout once and keeps it across view re-creation, binds it
 * with ButterKnife, and then calls the subclass hooks in a fixed order: initView, then
 * initPresenter, then initData. The binding is released in onDestroyView and checked again in
 * onDestroy, which also closes any open loading dialog. One loading dialog reference is shared by
 * the show and dismiss helpers.
 */
package com.example.administrator.crossingschool.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.DialogUtil;

import javax.annotation.Nullable;

/**
 * Subclasses supply the layout id, the presenter and the view and data setup.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseViewInter {
    protected View rootView;
    protected Context mContext;
    protected Unbinder mViewBinder;
    public P presenter;
    private Dialog dialog;

    protected abstract int getLayoutResource();

    protected abstract void initView();


    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract P initPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so when the view is re-created the same view object is
        // returned instead of being inflated again.
        if (rootView == null)
            rootView = inflater.inflate(getLayoutResource(), container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding targets rootView, which is the view onCreateView returned.
        mViewBinder = ButterKnife.bind(this, rootView);
        initView();
        // The presenter is assigned after initView but before initData, so only initData can rely
        // on it.
        presenter = initPresenter();
        if (view != null) {
            initData(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make sure the unbind here and the one in onDestroy run at most
        // once per binding.
        if (mViewBinder != null) {
            mViewBinder.unbind();
            mViewBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (mViewBinder != null) {
            mViewBinder.unbind();
            mViewBinder = null;
        }
        super.onDestroy();
    }

    protected void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A new dialog is built only when none is on screen, so repeated calls while loading leave
        // a single dialog showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtil.ShowDefaultProDialog(activity);
        }
    }

    protected void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference lets the next show call build a fresh dialog.
            dialog = null;
        }
    }
}
