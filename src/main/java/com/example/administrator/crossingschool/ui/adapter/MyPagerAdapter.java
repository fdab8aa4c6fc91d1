/*
 * Supplies ViewPager pages for a class schedule. Each page is inflated from item_schedule and
 * shows the course name and a rounded cover image. The action button's label and click routing
 * depend on the entry's status. Statuses other than 0 and 3 fetch a recorded-video address through
 * two chained Retrofit calls and then open the player. The context must be a MainActivity, because
 * the loading dialog and the preview and live screens are reached by casting it.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.baijiayun.BJRecordVedioPlayActivity;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;
import com.example.administrator.crossingschool.net.api.ThemeDetialApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课程表 item
 */
public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Schedule entries behind the pages; their count is the page count.
     */
    private List<ClazzGradesInfoEntity.EntityBean.ClassScheduleBean> classSchedule;

    /**
     * getRecordVideoUrl writes these before each request and the stream callbacks read them;
     * kPointId and name are later handed to the player.
     */
    private int userId;
    private int levelId;
    private int kPointId;
    private String name;
    public MyPagerAdapter(Context mContext, List<ClazzGradesInfoEntity.EntityBean.ClassScheduleBean> classSchedule) {
        this.mContext = mContext;
        this.classSchedule = classSchedule;
    }

    @Override
    public int getCount() {
        return classSchedule.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_schedule,null);
        ImageView imgCourse = view.findViewById(R.id.iv_image);
        TextView nameCourse = view.findViewById(R.id.tv_name);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView goCourse = view.findViewById(R.id.tv_submit);
        // The button and the time row start hidden, but their text and click listener are still
        // set up below.
        goCourse.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        final ClazzGradesInfoEntity.EntityBean.ClassScheduleBean schedule = classSchedule.get(position);
        nameCourse.setText(schedule.getCourseName());
        // Begin and end times are formatted separately and joined with a hyphen.
        tvTime.setText(Utils.timeMinute(schedule.getBeginTime())+"-"+Utils.timeMinute(schedule.getEndTime()));

        final int isStatus = classSchedule.get(position).getIsStatus();
        // Status picks the label: 0 preview, 1 review, 2 make-up lesson, any other value live.
        if (isStatus == 0){
            goCourse.setText("进入预告");
        }else if (isStatus==1){
            goCourse.setText("进入复习");
        }else if (isStatus==2){
            goCourse.setText("进入补习");
        }else {
            goCourse.setText("进入直播");
        }

        goCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing differs from the labels. Status 0 opens the preview and only 3 opens
                // live info. Every other status, including 1 and 2, requests a recorded video.
                if (isStatus == 0){
                    ((MainActivity)mContext).startPreView(classSchedule.get(position).getCourseId(),classSchedule.get(position).getCourseName());
                }else if (isStatus==3){
                    ((MainActivity)mContext).startLiveInfo(classSchedule.get(position).getCourseId());
                }else {
                    getRecordVideoUrl(classSchedule.get(position).getCourseId(),classSchedule.get(position).getCourseName(),isStatus);
                }
            }
        });

        // The cover URL is the course image path on the fixed media host prefix, with the loading
        // drawable as placeholder.
        GlideImageLoader.loadRoundCorner(mContext,imgCourse, R.drawable.loading,"http://media.example"+schedule.getCourseImg());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which keeps the container in step with
        // the adapter.
        container.removeView((View) object);
    }
    /**
     * 获取视频播放地址
     */
    private void getRecordVideoUrl(final int courseId, String name, final int status){
        // Stores the course name and reads the saved user id and level, each 0 when absent, then
        // shows the loading dialog.
        this.name = name;
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        levelId = SPUtil.getIntExtra(mContext, "user_level", 0);
        ((MainActivity)mContext).showLoading();
        final ThemeDetialApi themeDetialApi = RetrofitClient.getInstance(ThemeDetialApi.class,null);
        // The course detail request and the follow-up run on a new thread. Results are observed on
        // the main thread, so the callbacks can show toasts and start activities.
        themeDetialApi.getThemeDetial(courseId,userId,Utils.getToken(), Utils.getCurTimeLong())
                .flatMap(new Func1<ThemeDetialEntity, Observable<RecordVideoEntity>>() {
                    @Override
                    public Observable<RecordVideoEntity> call(ThemeDetialEntity themeDetialEntity) {
                        // Only a successful detail response with at least one knowledge point
                        // leads to the recorded-video request; only the first point's id is used.
                        if (themeDetialEntity.isSuccess()){
                            List<ThemeDetialEntity.EntityBean.KPoint> kpointList = themeDetialEntity.getEntity().getKpointList();
                            if (kpointList.size()>0){
                                // Kept in a field because onNext passes it to the player.
                                kPointId = kpointList.get(0).getKpointId();
                                Log.e("TAG", "call: kPointId="+kPointId+"&userId="+userId+"&courseId="+courseId+"&levelId="+levelId);
                                Log.e("TAG 直播类型", "获取地址2" );
                                Log.e("TAG", "复习课1");
                                return themeDetialApi.getRecordVideoUrl(kPointId,userId,courseId,levelId,Utils.getToken(), Utils.getCurTimeLong());
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordVideoEntity>() {
                    // The loading dialog is dismissed on both completion and error.
                    @Override
                    public void onCompleted() {
                        ((MainActivity)mContext).dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity)mContext).dismissLoading();
                        Logger.e("MyPagerAdapter"+e.toString());
                    }

                    @Override
                    public void onNext(RecordVideoEntity recordVideoEntity) {
                        if (recordVideoEntity.isSuccess()){
                            RecordVideoEntity.EntityBean entity = recordVideoEntity.getEntity();
                            String videotype = entity.getVideotype();
                            Log.i("TAG", "videotype=="+videotype);
                            // For baijiayun videos, a non-empty token opens the player with the
                            // course name, ids and status. An empty token instead shows a toast
                            // asking the user to wait while the replay is generated.
                            if (TextUtils.equals(videotype,"baijiayun")){
                                if (!TextUtils.isEmpty(entity.getToken())){
                                    BJRecordVedioPlayActivity.startBJRecordPlay(mContext,entity,name,courseId,kPointId,status);
                                }else {
                                    Utils.setToast(mContext,"正在生成回放课，请稍等...");
                                }
                            }else if (TextUtils.equals(videotype,"gensee")){

                            }
                        }else {
                            // A failed response shows the server's message as a short toast.
                            Log.e("Toast5:","");
                            Toast.makeText(mContext, recordVideoEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
