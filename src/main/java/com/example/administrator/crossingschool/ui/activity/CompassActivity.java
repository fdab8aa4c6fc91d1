/*
 * Shows a two-page user guide: a ViewPager holds two guide fragments, and one network call
 * supplies the URL each fragment loads. Two text tabs above the pager mirror the current page.
 * Tapping a tab restyles it and moves the pager, and swiping calls onPageSelected, which restyles
 * the matching tab. Both paths go through selectTextView, which keeps lastText pointing at the tab
 * currently styled as selected. The fragments are created in initData before the request starts,
 * so they exist when the response arrives.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.CompassEntity;
import com.example.administrator.crossingschool.net.api.HomeApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentGuide;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:罗盘
 */

public class CompassActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.member_guide)
    TextView memberGuide;
    @BindView(R.id.course_guide)
    TextView courseGuide;
    @BindView(R.id.schoolPager)
    ViewPager schoolPager;
    /**
     * Page order matters: index 0 is the member guide and index 1 the course guide, matching the
     * positions used in onViewClicked and onPageSelected.
     */
    private List<Fragment> fragmentList;
    private FragmentGuide memberFragment;
    private FragmentGuide courseFragment;
    /**
     * Tab currently styled as selected; it must not be null, because selectTextView restyles it.
     */
    private TextView lastText;

    @Override
    protected int getContentView() {
        return R.layout.activity_compass;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("用户指南");
        // Starts on the member tab because the pager opens on page 0.
        lastText = memberGuide;
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        memberFragment = FragmentGuide.newInstance();
        fragmentList.add(memberFragment);
        courseFragment = FragmentGuide.newInstance();
        fragmentList.add(courseFragment);
        schoolPager.setAdapter(new SchoolAdapter(getSupportFragmentManager(),fragmentList));
        // Registers this activity as the page listener, so swipes keep the tabs in step with the
        // pages.
        schoolPager.addOnPageChangeListener(this);
        // Without network no request is made, and both pages stay empty.
        if (Utils.isNetworkAvailable(this)) {
            getCompassData();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    private void getCompassData() {
        showLoadingDialog();
        RetrofitClient.getInstance(HomeApi.class,null).getCompassData(Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompassEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; no message is shown and the pages keep
                        // whatever they had.
                        dismissLoadingDialog();
                        Logger.e("compass"+e.toString());
                    }

                    @Override
                    public void onNext(CompassEntity compassEntity) {
                        Log.e("TAG", "onNext: compassEntity=="+compassEntity );
                        if (compassEntity.isSuccess()){
                            loadData(compassEntity);
                        }else{
                            Toast.makeText(CompassActivity.this, compassEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadData(CompassEntity compassEntity) {
        // Only loads when both pages exist. The learn URL then goes to the member page and the
        // course URL to the course page.
        if (memberFragment!=null&&courseFragment!=null){
            memberFragment.loadUrl(compassEntity.getEntity().getLearn());
            courseFragment.loadUrl(compassEntity.getEntity().getCourse());
        }
    }


    @OnClick({R.id.iv_back, R.id.member_guide, R.id.course_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.member_guide:
                // Restyles the tab first, then moves the pager; any onPageSelected call that
                // follows asks for the same tab and changes nothing, because lastText already
                // matches.
                selectTextView(memberGuide);
                schoolPager.setCurrentItem(0);
                break;
            case R.id.course_guide:
                selectTextView(courseGuide);
                schoolPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 上一个选中的textView复原成未选中的样式
     * 将最新选中的textView变成选中的样式
     * 修改lastText为最新的textView
     *
     * @param textView
     */
    private void selectTextView(TextView textView) {
        // Picking the tab that is already selected does nothing. Otherwise the new tab becomes
        // 20dp in the darker color and the old one returns to 15dp in the lighter one. Example:
        // tapping the course tab while member is selected enlarges course, shrinks member, and
        // sets lastText to course.
        if (lastText != textView) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color343961));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            lastText.setTextColor(ContextCompat.getColor(mContext, R.color.color999));
            lastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            lastText = textView;
        }
    }


    /**
     * Scroll progress is not used; only the final page selection updates the tabs.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pagePosition) {
        // Any position other than 0 maps to the course tab, which holds because the pager has
        // exactly two pages.
        if (pagePosition==0){
            selectTextView(memberGuide);
        }else{
            selectTextView(courseGuide);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
