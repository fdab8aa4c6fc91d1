/*
 * Key names used with SPUtil's preference file, plus two mutable static fields shared across the
 * app. The string constants are only names; their values live in SharedPreferences.
 */
package com.example.administrator.crossingschool.util;

import com.example.administrator.crossingschool.entity.MyHonorEntity;

import java.util.ArrayList;
import java.util.List;

public final class SPKey {
    /**
     * Mutable and static, so any code can change it; it is not stored in preferences.
     */
    public static int ID;
    /**
     * One list shared by the whole process; its contents last only as long as the process does.
     */
    public static List<MyHonorEntity.EntityBean.AchievementListBean> achievementListBeanList = new ArrayList<>();
    //记录此用户是否上传过视频
    public static final String ISUPLOAD_VIDEO = "isupload_video";
    //记录用户截取的时间段内是否发表成就评论
    public static final String FEED_COMMENT_STUTE = "comment_stute";
    /**
     * Read with SPUtil.getIntExtra by the sharing and payment code, which default it to 0.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_CLAZZ = "user_clazz";
    public static final String USER_SEX = "user_sex";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_LEVEL = "user_level";
    public static final String USER_HASMEMBER = "user_hasmember";
    public static final String MEMFIX = "memfix";
    public static final String MEMBER_WARNING_RECORD = "member_warning_record";

    //本地保存的阵营  "faction"
    public static final String FACTION  ="faction";

    public static final String FORCE_OFFLINE = "force_offline";   // 登录失效的账号标记
    public static final String FIRST_START = "first_start";   //启动页跳过标记
    public static final String USER_UKMEMBER = "user_ukmember" ;
    public static final String CLASS_NAME = "class_name";
    public static final String USER_PICIMAGE = "user_picimage";
    public static final String UPLOAD_TIME_MAX = "upload_time_max";   //视频拍摄界面最长拍摄时长
    public static final String UPLOAD_TIME_MIN = "upload_time_min";   //视频拍摄界面最短拍摄时长
    public static final String TIMER_RECORD = "timer_record" ;
    public static final String HORNER_DATA = "horner_data";
    public static final String TYPE = "type";
}
