/*
 * Lets a user redeem a typed or photographed card code in one of two modes chosen by the TYPE
 * argument: "member" codes go to exchange, and any other type goes to exchangeCredit. Tapping the
 * scan image opens a bottom chooser. A camera shot or a single album pick is compressed by
 * upLoadUserCover, Base64-encoded and sent by sendPicToALiYun to a text-recognition service whose
 * template depends on the type, and getOrcVipNumber then writes the recognised number into etKey.
 * Network results are observed on the main thread, and the shared dialog field holds the most
 * recently shown dialog, which its button listener dismisses. Views are bound in onCreateView and
 * released in onDestroyView, after the redemption subscriptions are cancelled.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.AliYunBackEntity;
import com.example.administrator.crossingschool.entity.AliYunKnowEntity;
import com.example.administrator.crossingschool.entity.ExchangeEntity;
import com.example.administrator.crossingschool.net.api.LoginApi;
import com.example.administrator.crossingschool.net.api.MemberApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.util.Base64Encoder;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FragmentCardActivate extends BaseFragment {
    /**
     * Passed with the permission request when camera or album is chosen without both permissions
     * granted.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_way_get)
    TextView tvWayGet;
    Unbinder unbinder;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Unbinder unbinder1;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Read from the TYPE argument. "member" routes confirmation to exchange and anything else to
     * exchangeCredit. "recharge" also changes the labels and the recognition template.
     */
    private String type;
    @BindView(R.id.scan_img)
    ImageView scanImg;
    /**
     * Shared by every dialog this fragment shows. Each button listener dismisses whatever dialog
     * the field holds when it is clicked, which is the last one assigned.
     */
    private Dialog dialog;
    /**
     * Kept so onDestroyView can cancel an in-flight redemption before the views its callbacks
     * update are unbound.
     */
    private Subscription creditSubscription, memberSubscription;
    /**
     * Both permissions are checked together before either picker opens, even for the album.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_activate;
    }

    /**
     * Sets no arguments, so the caller must supply a Bundle with the TYPE key before initData
     * runs, because initData reads getArguments() without a null check.
     */
    public static FragmentCardActivate newInstance() {
        FragmentCardActivate fragmentCardActivate = new FragmentCardActivate();
        return fragmentCardActivate;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    /**
     * 此方法用于初始化View
     */
    @Override
    protected void initView() {
    }

    /**
     * Only the "recharge" type replaces the label, hint, button text and image; other types keep
     * the layout's own values.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getString("TYPE");
        if (TextUtils.equals(type, "recharge")) {
            tvWayGet.setText("翻转课堂获得");
            boolean live = levelUtil.live;
            etKey.setHint("点击输入兑换码");
            btnConfirm.setText("确认兑换");
            ivImage.setImageResource(R.drawable.envelope_1);
        }


    }

    /**
     * One handler for the three views bound with onViewClicked, told apart by view id.
     */
    @OnClick({R.id.tv_way_get, R.id.btn_confirm, R.id.scan_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_way_get:
                // Only the member type shows the explanation dialog; for any other type this click
                // does nothing.
                if (TextUtils.equals(type, "member"))
                    dialog = DialogUtil.showSingleButtonDialog(mContext, null, "激活码是从课程卡上获得,\n课程卡获取方式是机构合作校", "知道了", new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                break;
            case R.id.btn_confirm:
                String s = etKey.getText().toString();
                Log.e("兑换", s);
                // An empty code never reaches the network; an error dialog is shown instead.
                if (!TextUtils.isEmpty(s)) {
                    // Disabled to stop duplicate submissions while a request is pending; onNext or
                    // onError of the request started below enables it again.
                    btnConfirm.setEnabled(false);
                    if (TextUtils.equals(type, "member")) {
                        exchange(s);
                    } else {
                        exchangeCredit(s);
                    }
                } else {
                    dialog = DialogUtil.showSingleButtonDialog(mContext, "激活失败", "激活码输入错误", "确认", new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.scan_img:
                showChooseCover();
                break;
        }
    }

    /**
     * Redeems a membership code using the stored user id (0 when none is saved), the token and the
     * current time. The loading dialog is closed by onCompleted after a result, or by onError.
     */
    private void exchange(String s) {
        showLoadingDialog();
        int userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        Log.e("TAG", "exchange: string" + s + "  userId=" + userId);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch btnConfirm and show dialogs.
        memberSubscription = RetrofitClient.getInstance(MemberApi.class, null).exchangeOnline(userId, s, Utils.getToken(), Utils
                .getCurTimeLong())
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Observer<ExchangeEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the Rx contract onCompleted does not follow onError, so this path
                        // closes the loading dialog itself.
                        btnConfirm.setEnabled(true);
                        dismissLoadingDialog();
                        Logger.e("FragmentCard" + e.toString());
                        dialog = DialogUtil.showSingleButtonDialog(mContext, "激活失败", e.toString(), "确认", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onNext(ExchangeEntity exchangeEntity) {
                        btnConfirm.setEnabled(true);
                        Log.e("TAG", "onNext: exchangeEntity.isSuccess()" + exchangeEntity.isSuccess());
                        if (exchangeEntity.isSuccess()) {
                            // Marks the user as a member locally. The class id is stored only when
                            // it is positive, so a zero id never overwrites a saved class.
                            SPUtil.putStringExtra(mContext, "user_hasmember", "yes");
                            if (exchangeEntity.getEntity().getClassId() > 0) {
                                SPUtil.putIntExtra(mContext, "user_clazz", exchangeEntity.getEntity().getClassId());
                            }
                            dialog = DialogUtil.showSingleButtonDialog(mContext, "恭喜您激活成功", null, "去班级", new View
                                    .OnClickListener
                                    () {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Posts go_to_clazz to EventBus subscribers and finishes the
                                    // host, which must be a MemberActivity or the cast throws.
                                    EventBus.getDefault().post(new EventBusMsg("go_to_clazz", ""));
                                    ((MemberActivity) mContext).finish();
                                }
                            });
                        } else {
                            dialog = DialogUtil.showSingleButtonDialog(mContext, "激活失败", exchangeEntity.getMessage
                                            (), "确认",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                        }

                    }
                });


    }

    /**
     * Redeems a non-member code against the appUrl base and parses the raw body itself, reading
     * the boolean "oK" and the string "message". A missing key or invalid JSON throws inside the
     * try and is only printed, so no result dialog appears, though onCompleted still closes the
     * loading dialog.
     */
    private void exchangeCredit(String s) {
        showLoadingDialog();
        int userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        Log.e("TAG", "exchange: string" + s + "  userId=" + userId);
        creditSubscription = RetrofitClient.getInstance(MemberApi.class, RetrofitClient.appUrl)
                .newexchangeCredit(userId, s, Utils.getToken(), Utils
                        .getCurTimeLong())
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnConfirm.setEnabled(true);
                        dismissLoadingDialog();
                        Log.e("兑换 错误", e.toString());
                        dialog = DialogUtil.showSingleButtonDialog(mContext, "激活失败", e.toString(), "确认", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        btnConfirm.setEnabled(true);
                        try {
                            // Reads the whole body as text using the platform default charset.
                            String response = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("兑换", jsonObject.toString());
                            Boolean success = jsonObject.getBoolean("oK");
                            String message = jsonObject.getString("message");


                            if (success) {
                                // Notifies EventBus subscribers with resourse_pay before showing
                                // the success dialog, whose button also finishes the
                                // MemberActivity host.
                                EventBus.getDefault().post(new EventBusMsg("resourse_pay", ""));
                                dialog = DialogUtil.showSingleButtonDialog(mContext, "恭喜您激活成功", "已成功充值U宝石\n请前往神秘礼品屋查看!", "确定", new
                                        View
                                        .OnClickListener
                                        () {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        ((MemberActivity) mContext).finish();
                                    }
                                });
                            } else {
                                dialog = DialogUtil.showSingleButtonDialog(mContext, "激活失败", message, "确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click handlers to the view returned by the base class, keeping the
        // Unbinder for onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending redemptions are cancelled before unbinding, because their callbacks call
        // btnConfirm, which unbind sets to null.
        super.onDestroyView();
        if (creditSubscription != null) {
            creditSubscription.unsubscribe();
        }
        if (memberSubscription != null) {
            memberSubscription.unsubscribe();
        }
        unbinder1.unbind();
    }

    /**
     * Shows the camera, album and cancel chooser as a full dialog anchored to the bottom of the
     * window. All three options share dialogClickListener, which closes the chooser.
     */
    private void showChooseCover() {
        View view = View.inflate(getActivity(), R.layout.dialog_choose_cover_layout, null);
        dialog = DialogUtil.showFullDialog(getActivity(), view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView camera = view.findViewById(R.id.camera);
        TextView album = view.findViewById(R.id.album);
        TextView cancel = view.findViewById(R.id.cancel);
        camera.setOnClickListener(dialogClickListener);
        album.setOnClickListener(dialogClickListener);
        cancel.setOnClickListener(dialogClickListener);
    }


    /**
     * Every known branch dismisses the chooser, whether a picker was started or permissions were
     * only requested.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera://拍照
                    // Opens the camera only when both permissions are held. Otherwise it asks for
                    // them, and this tap does not start the camera.
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        Album.camera(mContext)
                                .image()
                                .requestCode(100)
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        // Request code 100, set above, identifies the camera
                                        // result; any other code is ignored.
                                        if (requestCode == 100) {
                                            upLoadUserCover(result);
                                        }
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {

                                    }
                                }).start();
                    } else {
                        EasyPermissions.requestPermissions(getActivity(),
                                "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                                REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
                    }
                    dialog.dismiss();
                    break;
                case R.id.album://相册
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        // multipleChoice with selectCount(1) limits the pick to one file, so the
                        // first entry of the result is the chosen image.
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
                        EasyPermissions.requestPermissions(getActivity(),
                                "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                                REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel://取消
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Compresses the picked image, encodes it as Base64 and sends it for text recognition. The
     * loading dialog shown in onStart is dismissed on compression failure or by the callbacks in
     * getOrcVipNumber.
     */
    private void upLoadUserCover(String cover) {
        // ignoreBy(60) leaves files under 60 KB uncompressed. Luban reports the start, the
        // resulting file or a failure through the listener below.
        Luban.with(mContext)
                .load(cover)
                .ignoreBy(60)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // Shown when compression starts, so the same loading dialog covers both
                        // compression and recognition.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The Base64 text of the compressed file, not its path, is what travels on
                        // as the image content.
                        String base64 = Base64Encoder.fileToBase64(file);
                        getOrcVipNumber(base64);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "upLoadUserCover: " + e);
                        Logger.e("FragmentCard" + e.toString());
                        dismissLoadingDialog();
                        Toast.makeText(mContext, "您的照片有问题，请重新选择", Toast.LENGTH_SHORT).show();

                    }
                }).launch();

    }

    /**
     * Sends the encoded image and, when recognition succeeds, fills etKey. Both failure paths show
     * the same retry toast. The loading dialog opened in upLoadUserCover is closed in onCompleted
     * or onError.
     */
    private void getOrcVipNumber(final String file) {
        sendPicToALiYun(file, new Observer<AliYunBackEntity>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "getOrcVipNumber: " + e);
                Toast.makeText(mContext, "您的照片有问题，请重新选择", Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(AliYunBackEntity aliYunBackEntity) {
                Log.e("TAG", "onNext: " + aliYunBackEntity.toString());
                if (aliYunBackEntity.isSuccess()) {
                    String vipNumber = aliYunBackEntity.getItems().getVipNumber();
                    // Keeps only the text after the first colon: "Card:12345" becomes "12345".
                    // With no colon, indexOf gives -1, so substring(0) keeps the whole value.
                    etKey.setText(vipNumber.substring(vipNumber.indexOf(":") + 1));
                    // Moves the cursor to the end of the filled-in code so the user can edit it
                    // directly.
                    etKey.setSelection(etKey.getText().length());
                } else {
                    Toast.makeText(mContext, "您的照片有问题，请重新选择", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Builds the recognition request from the Base64 image and a template id chosen by type,
     * serialises it with Gson into a UTF-8 JSON body, and sends it with an APPCODE authorisation
     * string. The result reaches the given observer on the main thread.
     */
    private void sendPicToALiYun(String picPath, Observer<AliYunBackEntity> observer) {
        AliYunKnowEntity aliYunKnowEntity = new AliYunKnowEntity();
        aliYunKnowEntity.setImage(picPath);
        AliYunKnowEntity.ConfigureBean configureBean = new AliYunKnowEntity.ConfigureBean();
        // "recharge" uses its own template; every other type, member included, uses the course
        // template.
        if (type.equals("recharge")) {
            configureBean.setTemplate_id("YOUR_RECHARGE_TEMPLATE_ID");//金币模板
        } else {
            configureBean.setTemplate_id("YOUR_COURSE_TEMPLATE_ID");//课程模板
        }
        aliYunKnowEntity.setConfigure(configureBean);
        String aliYunKnowEntityString = new Gson().toJson(aliYunKnowEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                aliYunKnowEntityString);
        RetrofitClient.getInstance(LoginApi.class, "http://ocrdiy.market.alicloudapi.com/").
                getVipCard("APPCODE " + "YOUR_APPCODE", "application/json; charset=UTF-8",
                        body, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
