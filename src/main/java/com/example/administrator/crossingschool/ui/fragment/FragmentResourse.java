/*
 * Fetches resource data for the user id kept in SPUtil and shows it as a vertical list of
 * recommended courses. Above that list sits a header with a search box and a four-column grid of
 * resource entries, cut to eight until expanded. Each presenter response goes to showResourse,
 * which rebuilds both adapters and the header. Grid taps and searches open ResourseListActivity. A
 * tap on a recommended course opens ResourseInfoActivity, but only for members; everyone else sees
 * a dialog. Pull-to-refresh and load-more both re-request the whole data set rather than a next
 * page.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.ResourseContract;
import com.example.administrator.crossingschool.entity.ResourseEntity;
import com.example.administrator.crossingschool.entity.extract.ResourseBean;
import com.example.administrator.crossingschool.presenter.ResoursePresenter;
import com.example.administrator.crossingschool.ui.activity.ResourseInfoActivity;
import com.example.administrator.crossingschool.ui.activity.ResourseListActivity;
import com.example.administrator.crossingschool.ui.adapter.ResourseAdapter;
import com.example.administrator.crossingschool.ui.adapter.ResourseListAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资源课程
 */

public class FragmentResourse extends BaseFragment<ResoursePresenter> implements ResourseContract.ResourseViewInter,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {
    private RecyclerView rl_content;
    /**
     * The complete grid list from the last response. The expand and collapse toggle refills list
     * from it.
     */
    private List<ResourseEntity.EntityBean.ResourceListBean> resourceList;
    private List<ResourseBean> recommendList;
    private TextView tv_more_list;
    /**
     * Backing list shared with listAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter sees the change.
     */
    private List<ResourseEntity.EntityBean.ResourceListBean> list;
    private ResourseListAdapter listAdapter;
    /**
     * True while the grid shows every entry, false while it shows only the first eight.
     */
    private boolean isExpand;
    private EasyRefreshLayout easyRefreshCourse;
    private EditText et_name;
    private int userId;


    public static FragmentResourse newInstance() {
        return new FragmentResourse();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_resourse_course;
    }

    @Override
    protected ResoursePresenter initPresenter() {
        return new ResoursePresenter(this);
    }

    @Override
    protected void initView() {
        rl_content = (RecyclerView) rootView.findViewById(R.id.rl_content);
        easyRefreshCourse = (EasyRefreshLayout) rootView.findViewById(R.id.easy_refresh_course);
        // Both gestures go through initLoadData; load-more does not page, it reloads everything.
        easyRefreshCourse.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                initLoadData(true);
            }

            @Override
            public void onRefreshing() {
                initLoadData(false);

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A user id of 0 is sent when none is stored.
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        list = new ArrayList<>();
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getResourseData(userId);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResourse(ResourseEntity.EntityBean data) {
        // Each response creates a fresh adapter and header view, so earlier rows are replaced, not
        // merged.
        recommendList = data.getRecommendList();
        resourceList = data.getResourceList();
        ResourseAdapter resourseAdapter = new ResourseAdapter(R.layout.item_resourse, recommendList);
        rl_content.setLayoutManager(new LinearLayoutManager(mContext));
        rl_content.setAdapter(resourseAdapter);
        View headerView = View.inflate(mContext, R.layout.header_resourse, null);
        RecyclerView rv_resourse_list = (RecyclerView) headerView.findViewById(R.id.rv_resourse_list);
        tv_more_list = (TextView) headerView.findViewById(R.id.tv_more_list);
        //搜索框
        ImageView iv_search = (ImageView) headerView.findViewById(R.id.iv_search);
        et_name = (EditText) headerView.findViewById(R.id.et_name);
        et_name.setFilters(new InputFilter[]{inputFilter});
        iv_search.setOnClickListener(this);
        et_name.setOnEditorActionListener(this);


        // Every response starts collapsed, whatever state the toggle was in before.
        isExpand = false;
        // With 5 entries all 5 are shown and the toggle is hidden. With 12 entries the first 8 are
        // shown and the toggle stays visible. A null list leaves the grid empty.
        if (resourceList == null || resourceList.size() <= 8) {
            tv_more_list.setVisibility(View.GONE);
            if (resourceList != null) {
                list.addAll(resourceList);
            }
        } else {
            list.addAll(resourceList.subList(0, 8));
        }
        tv_more_list.setOnClickListener(this);
        rv_resourse_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        listAdapter = new ResourseListAdapter(R.layout.item_resourse_list, list);
        rv_resourse_list.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(this);
        // The header becomes the first row of rl_content, so the search box and grid scroll along
        // with the recommended courses.
        resourseAdapter.addHeaderView(headerView);
        // Both adapters report clicks to this fragment; onItemClick tells them apart by adapter
        // type.
        resourseAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    startResourseListActivity("", et_name.getText().toString());
                } else {
                    Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_more_list:
                // The toggle is visible only when there are more than eight entries, so subList(0,
                // 8) below stays in range.
                list.clear();
                if (isExpand) {
                    isExpand = false;
                    tv_more_list.setText(R.string.more);
                    tv_more_list.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);
                    list.addAll(resourceList.subList(0, 8));
                } else {
                    isExpand = true;
                    tv_more_list.setText(R.string.packup_list);
                    tv_more_list.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black_24dp, 0);
                    list.addAll(resourceList);
                }

                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ResourseListAdapter) {
            // Guards against a position beyond the grid adapter's current items.
            if (listAdapter.getItemCount() > 0 && position < listAdapter.getItemCount()) {
                startResourseListActivity(listAdapter.getItem(position).getWeekId() + "", "");
            } else {
                ToastUtils.showShort("网络繁忙，稍后再试");
            }

        } else {
            // A missing "user_hasmember" value defaults to "no", so it gets the dialog. Any other
            // stored value counts as a member.
            if (!TextUtils.equals(SPUtil.getStringExtra(mContext, "user_hasmember", "no"), "no")) {
                Intent intent = new Intent(mContext, ResourseInfoActivity.class);
                intent.putExtra("courseId", recommendList.get(position).getCourseId());
                startActivity(intent);
            } else {
                DialogUtil.showSingleButtonDialog(mContext, null, "激活会员", "确定", null);
            }

        }
    }

    /**
     * Exactly one of weekid or courseName is filled by each caller; the other is passed as an
     * empty string.
     */
    private void startResourseListActivity(String weekid, String courseName) {
        Intent intent = new Intent(mContext, ResourseListActivity.class);
        intent.putExtra("weekId", weekid);
        intent.putExtra("name", courseName);
        startActivity(intent);
    }

    private void initLoadData(boolean isLoadMore) {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // Gives the next showResourse a new empty list, so refreshed entries are not added after
        // the old ones.
        list = new ArrayList<>();
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getResourseData(userId);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        // Ends the indicator right after sending the request, without waiting for the response.
        if (!isLoadMore) {
            easyRefreshCourse.refreshComplete();
        } else {
            easyRefreshCourse.loadMoreComplete();
        }
    }
    //输入框过滤器，限制只能输入英文字母和汉字，数字
    InputFilter inputFilter = new InputFilter() {
        // Matches any character outside ASCII letters, digits, underscore and the CJK unified
        // ideograph range. Underscore is accepted even though the toast does not mention it.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the newly inserted text is scanned, never text already in the field.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            Toast.makeText(mContext, "只能输入汉字,英文，数字", Toast.LENGTH_SHORT).show();
            // Returning an empty string drops the whole insertion. Pasting "ab!" therefore adds
            // nothing, not "ab"; returning null keeps the input as typed.
            return "";

        }
    };

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    startResourseListActivity("", et_name.getText().toString());
                } else {
                    Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
        // Returning false lets the default editor handling continue after the search starts.
        return false;
    }
}
