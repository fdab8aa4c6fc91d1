/*
 * Binds PhoneticQuestionsActivity's questionLayout field to the RelativeLayout with id
 * questionLayout, looked up from the window decor view when only the activity is given. It clears
 * the field on unbind, which throws if called a second time.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class PhoneticQuestionsActivity_ViewBinding implements Unbinder {
    private PhoneticQuestionsActivity target;

    @UiThread
    public PhoneticQuestionsActivity_ViewBinding(PhoneticQuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneticQuestionsActivity_ViewBinding(PhoneticQuestionsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RelativeLayout.
        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneticQuestionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionLayout = null;
    }
}
