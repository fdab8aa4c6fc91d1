/*
 * Hosts four course pages in a ViewPager under a row of tab labels, keeping the label of the shown
 * page enlarged and dark and showing the upload view only on the last page. Tapping a label and
 * swiping both go through selectTextView and setCurrentItem, so either path leaves the label and
 * page in step. On first use it stores a flag and broadcasts "DISPLAY_LEVEL" once, and the menu
 * icon broadcasts "CHANGE_LEVEL".
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.weight.FeedsUploadFloatView;
import com.example.administrator.crossingschool.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentSchool extends BaseFragment {
    @BindView(R.id.nomal_course)
    TextView nomalCourse;
    @BindView(R.id.school_menu)
    ImageView schoolMenu;
    @BindView(R.id.theme_course)
    TextView themeCourse;
    @BindView(R.id.resourse_course)
    TextView resourseCourse;
    @BindView(R.id.share_community)
    TextView shareCommunity;
    @BindView(R.id.schoolPager)
    ViewPager schoolPager;
    @BindView(R.id.upload_lay)
    FeedsUploadFloatView uploadLay;
    /**
     * The currently highlighted label; selectTextView restyles it when another label is picked, so
     * it must be set before the first selection.
     */
    private TextView lastText;
    private boolean isBoolean;
    private List<Fragment> fragmentList;

    private final String NAVIGATION = "navigation";

    public FragmentSchool() {
    }

    public static FragmentSchool newInstance() {
        FragmentSchool fragment = new FragmentSchool();
        return fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_school;
    }

    @Override
    protected void initView() {

        lastText = themeCourse;
        // The stored flag is false only before this first run; writing true means the
        // "DISPLAY_LEVEL" broadcast is sent once.
        isBoolean = SPUtil.getBooleanExtra(mContext, NAVIGATION, false, false);
        if (!isBoolean) {
            SPUtil.putBooleanExtra(mContext, NAVIGATION, true, false);
            mContext.sendBroadcast(new Intent("DISPLAY_LEVEL"));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentThemeCourse.newInstance());
        fragmentList.add(FragmentSpecialtyCourse.newInstance());
        fragmentList.add(FragmentResourse.newInstance());
        fragmentList.add(FragmentCommunity.newInstance());

        // A limit equal to the page count keeps all four pages alive, so none is rebuilt when the
        // user swipes away and back.
        schoolPager.setOffscreenPageLimit(fragmentList.size());

        schoolPager.setAdapter(new SchoolAdapter(getChildFragmentManager(), fragmentList));

        // The listener is added before setCurrentItem(2), so selecting the starting page also runs
        // onPageSelected, which highlights the resource label and hides the upload view.
        schoolPager.addOnPageChangeListener(listener);

        schoolPager.setCurrentItem(2);


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            Log.e("TAG", "data: " + position + "_" + (fragmentList.size() - 1));
            // uploadLay is null once the view bindings are cleared, so a late page event is
            // ignored.
            if (uploadLay == null) {
                Log.e("TAG", "data: 为空");
                return;
            }
            switch (position) {
                case 0:
                    selectTextView(themeCourse);
                    break;
                case 1:
                    selectTextView(nomalCourse);
                    break;
                case 2:
                    selectTextView(resourseCourse);
                    break;
                case 3:
                    selectTextView(shareCommunity);
                    break;
            }
            // The last page (index 3 with four pages) is the only one that shows the upload view.
            if (position == fragmentList.size() - 1) {
                uploadLay.setVisibility(View.VISIBLE);
            } else if (uploadLay.getVisibility() == View.VISIBLE) {
                uploadLay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Each tab label highlights itself and moves the pager; the page change then calls
     * selectTextView again with the same label, which does nothing.
     */
    @OnClick({R.id.nomal_course, R.id.school_menu, R.id.theme_course, R.id.resourse_course, R.id.share_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nomal_course:
                selectTextView(nomalCourse);
                schoolPager.setCurrentItem(1);
                break;
            case R.id.school_menu:
                mContext.sendBroadcast(new Intent("CHANGE_LEVEL"));
                break;
            case R.id.theme_course:
                selectTextView(themeCourse);
                schoolPager.setCurrentItem(0);
                break;
            case R.id.resourse_course:
                selectTextView(resourseCourse);
                schoolPager.setCurrentItem(2);
                break;
            case R.id.share_community:
                selectTextView(shareCommunity);
                schoolPager.setCurrentItem(3);
                break;
        }
    }


    /**
     * Enlarges the picked label to 20dp in the dark colour and shrinks the previous one to 15dp in
     * grey; picking the current label changes nothing.
     */
    private void selectTextView(TextView view) {
        if (lastText != view) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color343961));
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            lastText.setTextColor(ContextCompat.getColor(mContext, R.color.color999));
            lastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            lastText = view;
        }
    }


}
