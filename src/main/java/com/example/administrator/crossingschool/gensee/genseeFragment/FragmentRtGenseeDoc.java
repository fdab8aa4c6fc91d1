/*
 * Hosts the shared-document view of a live room. The constructor stores the room SDK handle, and
 * onCreateView hands the bound GSDocViewGx to it so the SDK can draw document pages there. The
 * view is set to a white background with zoom gestures turned off. onDestroyView releases the view
 * fields through the ButterKnife unbinder.
 */
package com.example.administrator.crossingschool.gensee.genseeFragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.interfaceinfo.ScreenDisplay;
import com.gensee.doc.CtrlMode;
import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;

/**
 * 文档Fragment
 */
@SuppressLint("ValidFragment")
public class FragmentRtGenseeDoc extends Fragment {
    @BindView(R.id.imGlDocView)
    GSDocViewGx imGlDocView;
    @BindView(R.id.iv_docpage)
    ImageView ivDocpage;
    private View mView;
    private ScreenDisplay screenDisplay;
    private int screenOrientation;

    Unbinder unbinder;
    private RtSdk rtSdk;

    /**
     * Both arguments are kept for later use; onCreateView calls rtSdk without a null check, so a
     * null rtSdk fails when the view is built.
     */
    public FragmentRtGenseeDoc(RtSdk rtSdk, ScreenDisplay screenDisplay) {
        this.rtSdk = rtSdk;
        this.screenDisplay = screenDisplay;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.imdoc, null);
        // Binding must come before the next lines, because imGlDocView stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, mView);
        rtSdk.setGSDocViewGx(imGlDocView);
        imGlDocView.showAdaptView();
        imGlDocView.setBackgroundColor(Color.WHITE);
        imGlDocView.forbidZoomGestrue(true);
        imGlDocView.setCtrlMode(CtrlMode.SIGHT);


        return mView;
    }

    /**
     * 设置滚动条显示
     *
     * @param visible
     */
    public void setProgressBar(boolean visible) {
        if (visible) {
            ivDocpage.setVisibility(View.GONE);
        } else {
            ivDocpage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so setProgressBar must not be called after the view is
        // destroyed.
        unbinder.unbind();

    }
}
