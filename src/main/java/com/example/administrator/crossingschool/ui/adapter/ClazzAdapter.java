/*
 * Shows one class's page as a fixed list of four rows: a horizontal teacher strip, a contact row,
 * a schedule pager with week tabs, and a classmate list with a "more" footer. All of it comes from
 * the one entity passed to the constructor. getItemViewType returns the position itself, so rows 0
 * to 3 map one-to-one onto the four TYPE_ constants, and onBindViewHolder switches on position
 * directly. Binding the classmate row creates clazzmateAdapter and fills the shared clazzmates
 * list. addData appends to that adapter, so addData works only after row 3 has been bound. Clicks
 * either start other activities with Intent extras or ask the presenter for more classmates.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.presenter.ClazzPresenter;
import com.example.administrator.crossingschool.ui.activity.ClazzReportActivity;
import com.example.administrator.crossingschool.ui.activity.TeacherInfoActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.GrowthActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyHonorActivity;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count and row types are fixed, so each type constant is also its row index.
 */
public class ClazzAdapter extends RecyclerView.Adapter {
    /**
     * Row types, which are also positions: 0 teachers, 1 contact, 2 schedule, 3 classmates.
     */
    public final static int TYPE_TEACHER = 0;
    public final static int TYPE_KEGUAN = 1;
    public final static int TYPE_SCHEDULE = 2;
    public final static int TYPE_CLASSMATE = 3;
    /**
     * Receives the "load more" request from the button in the classmate footer.
     */
    private ClazzPresenter presenter;
    private Context mContext;
    /**
     * Built again each time the classmate row binds, and null until the first bind.
     */
    private ClazzmateAdapter clazzmateAdapter;
    private ClazzGradesInfoEntity.EntityBean entity;
    /**
     * Backing list of the classmate adapter and the lookup list for its click handlers; index 0 is
     * the user's own entry.
     */
    private List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> clazzmates;

    /**
     * Only stores references; no view work happens until RecyclerView asks for rows.
     */
    public ClazzAdapter(Context context, ClazzPresenter presenter, ClazzGradesInfoEntity.EntityBean entity) {
        this.mContext = context;
        this.entity = entity;
        this.presenter = presenter;
        clazzmates = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 0..3, which cannot occur while getItemViewType
        // returns positions below getItemCount.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TEACHER:
                // Inflated with no parent, so the root layout params from the XML are not applied.
                holder = new TeacherViewHolder(View.inflate(mContext, R.layout.item_clazz_teacher, null));
                break;
            case TYPE_KEGUAN:
                holder = new KeGuanViewHolder(View.inflate(mContext, R.layout.item_clazz_keguan, null));
                break;
            case TYPE_SCHEDULE:
                holder = new ScheduleViewHolder(View.inflate(mContext, R.layout.item_clazz_schedule, null));
                break;
            case TYPE_CLASSMATE:
                holder = new ClazzmateViewHolder(View.inflate(mContext, R.layout.item_clazz_clazzmate, null));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on position works only because the view type equals the position.
        switch (position) {
            case TYPE_TEACHER:
                TeacherViewHolder teacherHolder = (TeacherViewHolder) holder;

                // A new horizontal manager and adapter are built on every bind, replacing whatever
                // a recycled holder held.
                LinearLayoutManager manage = new LinearLayoutManager(mContext);
                manage.setOrientation(LinearLayoutManager.HORIZONTAL);
                teacherHolder.rl_teacher.setLayoutManager(manage);
                ClazzTeacherAdapter teacherAdapter = new ClazzTeacherAdapter(R.layout.item_teacher_info, entity.getTeacherList());
                teacherHolder.rl_teacher.setAdapter(teacherAdapter);
                teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, TeacherInfoActivity.class);
                        // The click position indexes the same teacher list the adapter was built
                        // from, so it maps straight to that teacher's id.
                        intent.putExtra("teacherId", entity.getTeacherList().get(position).getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_KEGUAN:
                KeGuanViewHolder keGuanViewHolder = (KeGuanViewHolder) holder;
                keGuanViewHolder.tv_name.setText(entity.getKeguan().getUserName());
                keGuanViewHolder.tv_number.setText(entity.getKeguan().getTel());
                break;
            case TYPE_SCHEDULE:

                final ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
                final List<ClazzGradesInfoEntity.EntityBean.ClassScheduleBean> classSchedule = entity.getClassSchedule();

                // With no schedule entries, both the pager frame and the tabs are hidden, and the
                // break skips the rest of the setup.
                if (classSchedule == null || classSchedule.size() <= 0){
                    scheduleViewHolder.fl_content.setVisibility(View.GONE);
                    scheduleViewHolder.tabLayout.setVisibility(View.GONE);
                    break;
                }else{
                    // Visibility is restored explicitly because a recycled holder may have been
                    // hidden by an earlier bind with an empty schedule.
                    scheduleViewHolder.fl_content.setVisibility(View.VISIBLE);
                    scheduleViewHolder.tabLayout.setVisibility(View.VISIBLE);
                }
                scheduleViewHolder.viewpager.setPageMargin(Utils.dp2px(mContext, 10));
                // Keeps up to three pages on each side of the current one built, so neighbouring
                // pages are ready while the scale transformer animates.
                scheduleViewHolder.viewpager.setOffscreenPageLimit(3);


                // Builds one tab per distinct week, in first-seen order; for example, weeks A, A,
                // B give tabs A and B while the pager still has three pages.
                final List<String> tabList = new ArrayList<>();
                for (int i = 0; i < classSchedule.size(); i++) {
                    if (!tabList.contains(classSchedule.get(i).getWeekInfo()))
                        tabList.add(classSchedule.get(i).getWeekInfo());
                }
                MyPagerAdapter pagerAdapter = new MyPagerAdapter(mContext, classSchedule);
                scheduleViewHolder.viewpager.setAdapter(pagerAdapter);
                scheduleViewHolder.viewpager.setPageTransformer(true, new ScaleInTransformer());

                // Old listeners and tabs are cleared first, so a rebind does not stack a second
                // set of callbacks that still refer to an older schedule list.
                scheduleViewHolder.viewpager.clearOnPageChangeListeners();
                scheduleViewHolder.tabLayout.clearOnTabSelectedListeners();
                scheduleViewHolder.tabLayout.removeAllTabs();
                for (int i = 0; i < tabList.size(); i++) {
                    scheduleViewHolder.tabLayout.addTab(scheduleViewHolder.tabLayout.newTab().setText(tabList.get(i)));
                }

                scheduleViewHolder.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps a page back to its week tab: with weeks A, A, B, page 1 selects tab
                        // 0 and page 2 selects tab 1.
                        int i = tabList.indexOf(classSchedule.get(position).getWeekInfo());
                        scheduleViewHolder.tabLayout.getTabAt(i).select();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // For tab-to-page, every page whose week matches the tab text is visited, so the
                // pager ends on the last matching page (tab A goes to page 1 for A, A, B). Setting
                // the page fires onPageSelected, which selects the same tab again; TabLayout
                // reports that as a reselection, which is ignored below, so the two listeners do
                // not loop.
                scheduleViewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        for (int i = 0; i < classSchedule.size(); i++) {
                            if (TextUtils.equals(classSchedule.get(i).getWeekInfo(), tab.getText().toString())) {
                                scheduleViewHolder.viewpager.setCurrentItem(i);
                            }
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                // Opens on the tab whose text equals the current week string from Utils. If none
                // matches, the first tab, selected when it was added, stays selected, matching
                // pager page 0.
                for (int i = 0; i < tabList.size(); i++) {
                    if (TextUtils.equals(tabList.get(i), Utils.getCurrentWeek())) {
                        scheduleViewHolder.tabLayout.getTabAt(i).select();
                        break;
                    }
                }

                break;

            case TYPE_CLASSMATE:
                // The user's own entry is placed first and the class list follows, so position 0
                // of clazzmates is always the current user. A rebind starts the list afresh.
                clazzmates.clear();
                clazzmates.add(0, entity.getUserInfo());
                // List entries are converted to the same bean type as the user's own entry, so
                // both fit in one list.
                clazzmates.addAll(getUserInfoList());
                ClazzmateViewHolder clazzmateViewHolder = (ClazzmateViewHolder) holder;
                clazzmateViewHolder.rl_clazzmate.setLayoutManager(new LinearLayoutManager(mContext));
                clazzmateAdapter = new ClazzmateAdapter(R.layout.item_clazzmate_info, clazzmates);
                // The footer holds the button that asks for more classmates; it sits after all
                // data rows.
                View footerView = View.inflate(mContext,R.layout.clazzmate_more,null);
                Button btn_more = (Button) footerView.findViewById(R.id.btn_more);
                clazzmateAdapter.addFooterView(footerView);
                clazzmateViewHolder.rl_clazzmate.setAdapter(clazzmateAdapter);

                // ids already shown, excluded when loading more classmates
                StringBuilder sb = new StringBuilder(""+entity.getUserInfo().getUserId());
                // For example, own id 7 with listed ids 3 and 5 gives "7,3,5"; a null or empty
                // user list leaves only the own id.
                if(entity.getUserList() != null && entity.getUserList().size() > 0){
                    for (int i = 0; i < entity.getUserList().size(); i++) {
                        sb.append(","+entity.getUserList().get(i).getUserId());
                    }
                }
                // Computed once at bind time, from the entity's lists only.
                final String notId = sb.toString();
                btn_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG", "onClick: ClassId="+entity.getClassInfo().getClassId()+"  notId="+notId );
                        // The presenter receives the class id and the excluded ids, both as
                        // strings.
                        presenter.getUserListInfo(""+entity.getClassInfo().getClassId(),notId);
                    }
                });

                clazzmateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Looks up the tapped classmate and shows their achievement dialog; the
                        // image path is appended to a fixed host.
                        ClazzGradesInfoEntity.EntityBean.UserInfoBean userInfoBean = clazzmates.get(position);
                        DialogUtil.showHonorDialog(mContext, userInfoBean.getShowName(), userInfoBean.getAchDetail(), userInfoBean.getAchievementName(), "http://app.example" + userInfoBean.getAchImg());
                    }
                });

                clazzmateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // iv_image opens the honor screen and iv_more opens the growth screen,
                        // both for the same user id; other child ids do nothing.
                        switch (view.getId()) {
                            case R.id.iv_image:
                                Intent intent = new Intent(mContext, MyHonorActivity.class);
                                intent.putExtra("userId", clazzmates.get(position).getUserId());
                                mContext.startActivity(intent);
                                break;
                            case R.id.iv_more:
                                Intent intent2 = new Intent(mContext, GrowthActivity.class);
                                intent2.putExtra("userId", clazzmates.get(position).getUserId());
                                mContext.startActivity(intent2);
                                break;
                        }
                    }
                });
                break;
        }

    }

    /**
     * Copies each UserListBean field by field into a new UserInfoBean; a null list gives an empty
     * list, and fields not copied keep the new bean's defaults.
     */
    private List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> getUserInfoList() {

        List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> userInfoBeanList = new ArrayList<>();
        if (entity.getUserList() == null) {
            return userInfoBeanList;
        }
        for (ClazzGradesInfoEntity.EntityBean.UserListBean userListBean : entity.getUserList()) {
            ClazzGradesInfoEntity.EntityBean.UserInfoBean userInfoBean = new ClazzGradesInfoEntity.EntityBean.UserInfoBean();
            userInfoBean.setAchDetail(userListBean.getAchDetail());
            userInfoBean.setAchImg(userListBean.getAchImg());
            userInfoBean.setAchievementName(userListBean.getAchievementName());
            userInfoBean.setCompleteHours(userListBean.getCompleteHours());
            userInfoBean.setDisplayName(userListBean.getDisplayName());
            userInfoBean.setEmail(userListBean.getEmail());
            userInfoBean.setFaction(userListBean.getFaction());
            userInfoBean.setGradeName(userListBean.getGradeName());
            userInfoBean.setMobile(userListBean.getMobile());
            userInfoBean.setPicImg(userListBean.getPicImg());
            userInfoBean.setRownum(userListBean.getRownum());
            userInfoBean.setShowName(userListBean.getShowName());
            userInfoBean.setUserId(userListBean.getUserId());
            userInfoBean.setUserName(userListBean.getUserName());
            userInfoBeanList.add(userInfoBean);
        }

        return userInfoBeanList;
    }

    /**
     * Appends to the classmate adapter from the last bind of row 3; calling it earlier finds
     * clazzmateAdapter null. Because that adapter was built on clazzmates, the new entries also
     * land in that list, so the position lookups in the click handlers stay in step.
     */
    public void addData(List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> userList) {
        clazzmateAdapter.addData(userList);
    }

    @Override
    public int getItemCount() {
        // Always exactly four rows, one per type, whatever the entity holds.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Identity mapping: row 2 has type 2 (TYPE_SCHEDULE), and so on for the other rows.
        return position;
    }

    /**
     * Holds the horizontal teacher list that onBindViewHolder fills.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rl_teacher;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            rl_teacher = (RecyclerView) itemView.findViewById(R.id.rl_teacher);
        }
    }

    /**
     * iv_image is looked up here but never set in onBindViewHolder.
     */
    class KeGuanViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_name;
        TextView tv_number;



        public KeGuanViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);

        }
    }

    /**
     * fl_content and tabLayout are hidden together when the schedule is empty.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewpager;
        TabLayout tabLayout;
        FrameLayout fl_content;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            tabLayout = (TabLayout) itemView.findViewById(R.id.tabLayout);
            fl_content = (FrameLayout) itemView.findViewById(R.id.fl_content);
        }
    }

    /**
     * The report link is wired once when the holder is created and reads the entity's class id
     * only at click time.
     */
    class ClazzmateViewHolder extends RecyclerView.ViewHolder {
        TextView tvReport;
        RecyclerView rl_clazzmate;

        public ClazzmateViewHolder(View itemView) {
            super(itemView);
            rl_clazzmate = (RecyclerView) itemView.findViewById(R.id.rl_clazzmate);
            tvReport = (TextView) itemView.findViewById(R.id.tv_report);

            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ClazzReportActivity.class);
                    intent.putExtra("classId", entity.getClassInfo().getClassId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
