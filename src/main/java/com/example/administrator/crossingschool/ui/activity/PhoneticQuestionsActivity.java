/*
 * Declares a screen that uses the activity_phonetic_questions layout and has no presenter, with
 * one Butter Knife field for the question container.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;

import butterknife.BindView;

/** The screen that PhoneticQuestionsActivity_ViewBinding binds: a container for question views. */
public class PhoneticQuestionsActivity extends BaseActivity {
    /**
     * Filled by the generated binding from the questionLayout id, so it stays null until binding
     * has run.
     */
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_phonetic_questions;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
    }
}
