/*
 * Dialog fragment base whose window setup comes from fields that subclasses set through chained
 * setters during steupParams. onCreate calls steupParams. onCreateView inflates and binds the
 * layout, then hands it to convertView. onStart applies the stored background, gravity, animation,
 * width and cancel flag to the dialog window.
 */
package com.example.administrator.crossingschool.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base for the app's dialog fragments: subclasses set window options in steupParams, give the
 * layout, and fill the bound views in convertView.
 */
public abstract class BaseDialog extends DialogFragment {
    private boolean showBottom;
    /**
     * Defaults to true, so a dialog is cancelable unless a subclass turns this off.
     */
    private boolean outCancel = true;
    /**
     * For the resource ids background and animStyle, 0 means not set.
     */
    private int background;
    private int animStyle;
    private int margin;

    protected abstract int getContentLayout();

    protected abstract void steupParams(BaseDialog dialog);

    protected abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Runs in onCreate, before onStart reads the fields, so setters called here take effect
        // when the window is configured.
        steupParams(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is null when there is no dialog yet, and then no styling is applied.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        if (background != 0) window.setBackgroundDrawableResource(background);
        else window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        if (showBottom) lp.gravity = Gravity.BOTTOM;
        if (animStyle != 0) lp.windowAnimations = animStyle;
        // Width spans the screen minus the margin on each side; a 1080 px display with a margin of
        // 40 gives 1080 - 80 = 1000 px.
        lp.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(outCancel);
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setBackground(int drawableRes) {
        background = drawableRes;
        return this;
    }

    public BaseDialog setAnimStyle(int styleRes) {
        animStyle = styleRes;
        return this;
    }

    public BaseDialog setLeftAndRightMargin(int px) {
        margin = px;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }
}
