/*
 * Shows the signed-in user's profile and lets the user change gender, birthday and avatar, and
 * open a name editor. Each onResume reads the stored id, level and class, then fetches the profile
 * and fills the rows. The level list is fetched once in init, and getUserInfo uses it to pick a
 * level from age when no class is set. A chosen birthday is sent together with the current level,
 * and a successful reply writes the server's level back to storage, where the next onResume reads
 * it. An avatar comes from the camera or the album, is compressed with Luban and is handed to the
 * presenter; getUserHeaderUrl shows the returned path.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.common.cropperv2.permissions.EasyPermissions;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.PersonalCenterContract;
import com.example.administrator.crossingschool.entity.LevelEntity;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.api.UserLevelApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.PersonalCenterPresenter;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * View side of PersonalCenterContract. mContext, presenter and the loading-dialog helpers are
 * inherited from BaseActivity.
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter> implements PersonalCenterContract.PersonalCenterViewInter {

    @BindView(R.id.per_header)
    CircleImageView perHeader;
    @BindView(R.id.per_header_layout)
    LinearLayout perHeaderLayout;
    @BindView(R.id.per_age)
    TextView perAge;
    @BindView(R.id.per_enName)
    TextView perEnName;
    @BindView(R.id.per_chName)
    TextView perChName;
    @BindView(R.id.per_gender)
    TextView perGender;
    @BindView(R.id.per_birthday)
    TextView perBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_member_endTime)
    TextView tvMemberEndTime;
    @BindView(R.id.ll_member_endtime)
    LinearLayout llMemberEndTime;
    @BindView(R.id.per_age_layout)
    LinearLayout perAgeLayout;
    /**
     * Built once in init; the birthday click checks it for null before showing it.
     */
    private TimePickerView pvCustomTime;
    /**
     * Request body for the gender change only. perfectInfo builds its own local map instead.
     */
    private Map<String, String> map;
    private int userId;
    /**
     * 1 means 男 and 2 means 女, the same codes getUserInfo reads from getSex.
     */
    private int sexId;
    /**
     * Loaded from "user_level" on each resume and possibly replaced by getLevelByAge; perfectInfo
     * sends whatever value it holds at that moment.
     */
    private int level;
    /**
     * Read from "user_clazz". A value above 0 stops getUserInfo from recomputing level.
     */
    private int classId;
    /**
     * Null until getLevels gets a successful reply; getLevelByAge then leaves level unchanged.
     */
    private List<LevelEntity.EntityBean> levelList;
    /**
     * Shared by the gender and avatar dialogs, so each listener dismisses whichever of them was
     * shown last.
     */
    private Dialog dialog;

    @Override
    protected PersonalCenterPresenter initPresenter() {
        return new PersonalCenterPresenter(this);
    }

    /**
     * Levels are fetched only when online, but the picker is built in either case, so the birthday
     * row still opens offline.
     */
    @Override
    protected void init() {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        //网络连接判断
        if (Utils.isNetworkAvailable(this)) {
            getLevels();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        initCustomTimePicker();
    }

    /**
     * The name rows pass a title and the current trimmed text to UpdataNameActivity. onResume
     * reloads the profile when this screen comes back to the front.
     */
    @OnClick({R.id.img_back, R.id.per_header_layout, R.id.per_enName_layout, R.id.per_chName_layout, R.id.per_gender_layout, R.id.per_birthday_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.per_header_layout:
                //上传头像
                if (Utils.isNetworkAvailable(mContext)) {
                    showChooseCover();
                } else {
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.per_enName_layout:
                Intent intent_en = new Intent(mContext, UpdataNameActivity.class);
                intent_en.putExtra("title", "英文名");
                intent_en.putExtra("name", perEnName.getText().toString().trim());
                startActivity(intent_en);
                break;
            case R.id.per_chName_layout:
                Intent intent_ch = new Intent(mContext, UpdataNameActivity.class);
                intent_ch.putExtra("title", "中文名");
                intent_ch.putExtra("name", perChName.getText().toString().trim());
                startActivity(intent_ch);
                break;
            case R.id.per_gender_layout:
                showChooseSex();
                break;
            case R.id.per_birthday_layout:
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
        }
    }

    /**
     * Fetches the level list with the token and current time. An error or an unsuccessful reply
     * leaves levelList as it was, so level keeps its stored value.
     */
    private void getLevels() {
        showLoadingDialog();
        RetrofitClient.getInstance(UserLevelApi.class, null).getUserLevel(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(LevelEntity levelEntity) {
                        if (levelEntity.isSuccess()) {
                            levelList = levelEntity.getEntity();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_center;
    }

    //选择性别dialog
    private void showChooseSex() {
        View inflate = View.inflate(this, R.layout.dialog_choose_sex_layout, null);
        dialog = DialogUtil.showDialog(this, inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView boy = (TextView) inflate.findViewById(R.id.boy);
        TextView girl = (TextView) inflate.findViewById(R.id.girl);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        boy.setOnClickListener(showChooseSexListener);
        girl.setOnClickListener(showChooseSexListener);
        cancel.setOnClickListener(showChooseSexListener);
    }

    /**
     * The label changes and the dialog closes before the server replies. A failed upload does not
     * restore the previous label.
     */
    View.OnClickListener showChooseSexListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.boy://男
                    perGender.setText("男");
                    sexId = 1;
                    dialog.dismiss();
                    //更改性别
                    map = new HashMap<>();
                    map.put("token", Utils.getToken());
                    map.put("userId", userId + "");
                    map.put("sex", String.valueOf(sexId));
                    showChooseSexUpload();
                    break;
                case R.id.girl://女
                    perGender.setText("女");
                    sexId = 2;
                    dialog.dismiss();
                    //更改性别
                    map = new HashMap<>();
                    map.put("token", Utils.getToken());
                    map.put("userId", userId + "");
                    map.put("sex", String.valueOf(sexId));
                    showChooseSexUpload();
                    break;
                case R.id.cancel://取消
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Sends the gender map; the token travels both inside the map and as its own argument. On
     * success the server's message is shown as a toast.
     */
    private void showChooseSexUpload() {
        showLoadingDialog();
        RetrofitClient.getInstance(PerfectInfoApi.class, null).perfectInfo(map, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerfectInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Log.e("TAG", "onError==" + e.getMessage());
                    }

                    @Override
                    public void onNext(PerfectInfoEntity baseEntity) {
                        Log.e("TAG", "PerfectInfoEntity==" + baseEntity.getMessage());
                        if (baseEntity == null || !baseEntity.isSuccess()) {
                            Logger.e("baseEntity == null -- " + (baseEntity == null ? "true" : "false--" + baseEntity.getMessage()));
                            return;
                        } else {
                            Utils.setToast(PersonalCenterActivity.this, baseEntity.getMessage());
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * The picker range runs from January 1 of the year 18 years back (month 0 is January in
     * Calendar) to now. For a current year Y, the earliest birthday is January 1 of Y−18.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 18, 0, 1);
        // Shows the date and sends it if online. The age label is recomputed locally either way,
        // with a negative age shown as 0.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                perBirthday.setText(getTime(date));
                if (Utils.isNetworkAvailable(mContext)) {
                    perfectInfo(getTime(date));
                } else {
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
                //根据生日计算年龄
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = Utils.getAgeByBirth(sdf1.parse(getTime(date)));
                    perAge.setText((age < 0 ? 0 : age) + "岁");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }; // 时间选择后回调
        // The custom layout replaces the library buttons. Finish calls returnData, which fires
        // onTimeSelect, and then dismisses; cancel only dismisses.
        pvCustomTime = new TimePickerBuilder(this, listener)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvcancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.color666))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.color666))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.colorDDD))
                .build();
    }

    /**
     * Formats a date as a zero-padded year-month-day string. The same format is parsed back in
     * onTimeSelect, getLevelByAge and perfectInfo.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //上传头像Dialog
    private void showChooseCover() {
        View inflate = View.inflate(this, R.layout.dialog_choose_cover_layout, null);
        dialog = DialogUtil.showFullDialog(this, inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView camera = (TextView) inflate.findViewById(R.id.camera);
        TextView album = (TextView) inflate.findViewById(R.id.album);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        camera.setOnClickListener(dialogClickListener);
        album.setOnClickListener(dialogClickListener);
        cancel.setOnClickListener(dialogClickListener);
    }

    /**
     * Both entries in perms must be granted. Otherwise only a permission request is made and no
     * picker starts. The dialog is dismissed in both branches.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera:
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        // Request code 100 is checked again in onResult. The result is the path of
                        // the new photo.
                        Album.camera(mContext) // 拍照功能。
                                .image()
                                .requestCode(100)
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        if (requestCode == 100) {
                                            upLoadUserCover(result);
                                        }
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                    }
                                })
                                .start();
                    } else {
                        EasyPermissions.requestPermissions(PersonalCenterActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
                    }
                    dialog.dismiss();
                    break;
                case R.id.album:
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        // multipleChoice with selectCount(1) limits the list to one file, so
                        // get(0) is the only pick. camera(true) also allows a shot from inside the
                        // album.
                        Album.album(mContext)
                                .multipleChoice()
                                .requestCode(200)
                                .columnCount(2)
                                .selectCount(1)
                                .camera(true)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        if (requestCode == 200) {
                                            upLoadUserCover(result.get(0).getPath());
                                        }
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                    }
                                })
                                .start();
                    } else {
                        EasyPermissions.requestPermissions(PersonalCenterActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Id, level and class are read again on every resume, so values stored while away, such as the
     * level saved by perfectInfo, are used before the profile is fetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        level = SPUtil.getIntExtra(mContext, "user_level", 0);
        classId = SPUtil.getIntExtra(mContext, "user_clazz", 0);
        //网络连接判断
        if (Utils.isNetworkAvailable(mContext)) {
            getUserInfo();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        showLoading();
        RetrofitClient.getInstance(PerfectInfoApi.class, null).queryUserInfo(
                userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerfectInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(PerfectInfoEntity baseEntity) {
                        Log.e("TAG1212121212", baseEntity.toString());
                        if (baseEntity.isSuccess()) {
                            PerfectInfoEntity.EntityBean result = baseEntity.getEntity();

                            SPUtil.putStringExtra(mContext, "isupload_video", result.getIsUploadVideo());
                            SPUtil.putIntExtra(mContext, "upload_time_max", Integer.valueOf(result.getUploadVideoTime()));
                            // upload_time_min is written only when the server sends a value.
                            // Otherwise the previously stored value stays.
                            if (result.getUploadVideoMinTime() != null) {
                                SPUtil.putIntExtra(mContext, "upload_time_min", Integer.valueOf(result.getUploadVideoMinTime()));
                            }

                            perEnName.setText(result.getShowName());
                            perChName.setText(result.getUserName());
                            // Keeps the text before the first space. A "yyyy-MM-dd HH:mm:ss" value
                            // becomes "yyyy-MM-dd".
                            perBirthday.setText(result.getUserBirthday().split(" ")[0]);
                            perAge.setText(result.getAge() + "岁");
                            tvPhone.setText(result.getMobile());
                            // The member end-time row is only ever made visible here. An empty
                            // string leaves it as the layout set it.
                            if (!TextUtils.isEmpty(result.getAuthTimeStr())) {
                                llMemberEndTime.setVisibility(View.VISIBLE);
                                tvMemberEndTime.setText("至  " + result.getAuthTimeStr());
                            }

                            // Any code other than 1 or 2 leaves the gender label unchanged.
                            if (result.getSex() == 1) {
                                perGender.setText("男");
                            } else if (result.getSex() == 2) {
                                perGender.setText("女");
                            }
                            //根据年龄获取阶段
                            String ages = result.getUserBirthday().split(" ")[0];
                            //如果没有分班，找根据年龄找到对应的阶段，但如果已经分过班了，就不改阶段
                            if (classId <= 0) {
                                getLevelByAge(ages);
                            }

                            // picImg is a path appended to the fixed media host. head_2 is the
                            // placeholder image.
                            GlideImageLoader.loadImage(mContext, perHeader, R.drawable.head_2, "http://media.example" + result.getPicImg());
                        }
                    }
                });
    }
    /**
     * Sets the age label and updates only the level field. Nothing is sent here; the new level
     * reaches the server only when perfectInfo runs after a birthday is picked.
     */
    private void getLevelByAge(String ages) {
        //根据生日计算年龄
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int age = Utils.getAgeByBirth(sdf1.parse(ages));
            perAge.setText((age < 0 ? 0 : age) + "岁");
            // Maps age to a list position: position = age - 4, kept within 0..11. For example, age
            // 7 gives position 3, age 3 or younger gives 0, and age 20 gives 11. The level only
            // changes when levelList is loaded by getLevels and holds that position.
            int levelIndex = age - 4;
            if (levelIndex <= 0) {
                levelIndex = 0;
            } else if (levelIndex >= 11) {
                levelIndex = 11;
            }
            if (levelList != null && levelIndex < levelList.size()) {
                level = levelList.get(levelIndex).getSubjectId();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
    }

    /**
     * Passed to requestPermissions when either photo picker lacks its permissions.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;//上传头像
    /**
     * Storage and camera permissions, checked together for both the camera and the album.
     */
    private String[] perms = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * Luban compresses the image off the main thread. ignoreBy(60) skips compression for files
     * under 60 KB. On success the file goes to the presenter with userId. A compression error is
     * only logged, and the user sees no message.
     */
    private void upLoadUserCover(String filePath) {
        Log.i("TAG", "upLoadUserCover==" + filePath);
        Luban.with(this)
                .load(filePath)
                .ignoreBy(60)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        presenter.uploadUserHeader(userId, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                    }
                }).launch();
    }

    /**
     * Maps the contract's loading calls onto the base activity's dialog.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Prefixes the same media host used in getUserInfo, so a relative path from the upload
     * displays like the profile avatar.
     */
    @Override
    public void getUserHeaderUrl(String url) {
        Log.e("TAG", "getUserHeaderUrl: 图片路径==http://media.example" + url);
        GlideImageLoader.loadImage(mContext, perHeader, R.drawable.head_2, "http://media.example" + url);
    }

    /**
     * Sends the birthday, the computed age and the current level field. Picking a date does not
     * call getLevelByAge, so level is whatever storage or the last getUserInfo set.
     */
    private void perfectInfo(String chooseTime) {
        //根据生日计算年龄
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int age = Utils.getAgeByBirth(sdf1.parse(chooseTime));
            // This local map hides the map field, so a pending gender request is not overwritten.
            final Map<String, String> map = new HashMap<>();
            map.put("token", Utils.getToken());
            map.put("userId", userId + "");
            map.put("level", level + "");
            map.put("userBirthday", chooseTime);
            map.put("age", String.valueOf(age));
            showLoadingDialog();
            RetrofitClient.getInstance(PerfectInfoApi.class, null)
                    .perfectInfo(map, Utils.getToken(), Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PerfectInfoEntity>() {
                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            Logger.e(e.toString());
                        }

                        @Override
                        public void onNext(PerfectInfoEntity baseEntity) {
                            // A null or unsuccessful reply is logged, and the stored level stays
                            // as it was.
                            if (baseEntity == null || !baseEntity.isSuccess()) {
                                Logger.e("baseEntity == null -- " + (baseEntity == null ? "true" : "false--" + baseEntity.getMessage()));
                                return;
                            } else {
                                // The level saved here is read back as level on the next onResume.
                                SPUtil.putIntExtra(mContext, "user_level", baseEntity.getEntity().getLevel());
                            }
                        }
                    });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
