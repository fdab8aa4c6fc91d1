/*
 * Bottom dialog for picking pictures or one recording from two lists and returning the picks
 * through OnShareClickListener. setShareData must supply both path lists before the view is built;
 * convertView turns each into unchecked items in a six-column, non-scrolling grid. The isPic flag
 * tracks which list holds the current pick, and a pick in one list rebuilds the other unchecked. A
 * separate path fetches share settings from the server and, on success, sends the picture paths to
 * WeChat through ShareSDK, with a loading dialog closed by the share callbacks.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.dialog.BaseDialog;
import com.example.administrator.crossingschool.base.dialog.ViewHolder;
import com.example.administrator.crossingschool.entity.ShareEntity;
import com.example.administrator.crossingschool.model.SharePictureEntity;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.SharePictureAdapter;
import com.example.administrator.crossingschool.ui.adapter.ShareRecordAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveSharePicVodDialog extends BaseDialog {

    @BindView(R.id.pic_recycler)
    RecyclerView mPictureRecycler;
    @BindView(R.id.record_recycler)
    RecyclerView mRecordRecycler;

    /**
     * Raw path lists from setShareData, reread each time a grid is rebuilt and by shareFunction.
     */
    private List<String> mPictureData;
    private List<String> mRecordData;
    /**
     * True while pictures hold the selection and the records were reset; false once a recording is
     * chosen, which resets the pictures. Starts false with nothing chosen.
     */
    private boolean isPic = false;
    private SharePictureAdapter mPictureAdapter;
    private ShareRecordAdapter mRecordAdapter;
    private OnShareClickListener mClickListener;

    public LiveSharePicVodDialog() {
    }

    public static LiveSharePicVodDialog newInstance() {
        Bundle args = new Bundle();
        LiveSharePicVodDialog fragment = new LiveSharePicVodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void steupParams(BaseDialog dialog) {
        dialog.setShowBottom(true);
        dialog.setOutCancel(false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_share_pic_video;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(),6);
        layoutManager.setScrollEnabled(false);
        mPictureRecycler.setLayoutManager(layoutManager);
        mPictureAdapter = new SharePictureAdapter();
        mPictureAdapter.setNewData(toPictureList(mPictureData));
        Utils.dp2px(getContext(), 2);
        mPictureRecycler.setAdapter(mPictureAdapter);

        MyGridLayoutManager layoutManager1 = new MyGridLayoutManager(getActivity(),6);
        layoutManager1.setScrollEnabled(false);
        mRecordRecycler.setLayoutManager(layoutManager1);
        mRecordAdapter = new ShareRecordAdapter(getContext());
        mRecordAdapter.setNewData(toVideoList(mRecordData));
        mRecordRecycler.setAdapter(mRecordAdapter);

        mPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Pictures toggle independently, so several can be checked. The first picture tap
                // while isPic is false rebuilds the records unchecked and sets isPic true: tapping
                // picture 0 checks it, resets records and sets isPic; tapping it again unchecks it
                // but leaves isPic true.
                SharePictureEntity entity = mPictureAdapter.getItem(position);
                entity.isChecked = ! entity.isChecked;

                if (!isPic) {
                    // 选择了图片
                    mRecordAdapter.setNewData(toVideoList(mRecordData));
                    isPic = ! isPic;
                }
                mPictureAdapter.notifyDataSetChanged();

            }
        });

        mRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recordings are single-choice: tapping the checked one only unchecks it; tapping
                // another clears every record, checks this one and, if pictures held the
                // selection, rebuilds them unchecked and sets isPic false.
                SharePictureEntity entity = mRecordAdapter.getItem(position);

                if (entity.isChecked) {
                    entity.isChecked = ! entity.isChecked;
                    mRecordAdapter.notifyItemChanged(position);
                    return;
                }

                for (SharePictureEntity sharePictureEntity : mRecordAdapter.getData()) {
                    sharePictureEntity.isChecked = false;
                }
                entity.isChecked = ! entity.isChecked;
                if (isPic) {
                    mPictureAdapter.setNewData(toPictureList(mPictureData));
                    isPic = ! isPic;
                }
                mRecordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each call makes new entities with isChecked false, which is how a rebuild clears a
     * selection; the list must not be null. toVideoList does the same for recordings.
     */
    private List<SharePictureEntity> toPictureList(List<String> dataPic) {
        List<SharePictureEntity> result = new ArrayList<>();
        for (String s : dataPic) {
            SharePictureEntity entity = new SharePictureEntity();
            entity.imgPath = s;
            entity.isChecked = false;
            result.add(entity);
        }

        return result;
    }

    private List<SharePictureEntity> toVideoList(List<String> dataVideo) {
        List<SharePictureEntity> result = new ArrayList<>();
        for (String s : dataVideo) {
            SharePictureEntity entity = new SharePictureEntity();
            entity.imgPath = s;
            entity.isChecked = false;
            result.add(entity);
        }

        return result;
    }

    public void setOnClickListener(OnShareClickListener listener) {
        mClickListener = listener;
    }
    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(View v) {
        // Without a listener the button does nothing, checks included. The picture limit is tested
        // first, so six checked pictures show the five-picture message; with nothing chosen the
        // pick-something message shows. A valid confirm leaves the dialog open and passes it to
        // the listener to dismiss.
        if (mClickListener != null) {
            if (mPictureAdapter.getSelectData().size()> 5){
                ToastUtils.showShort("最多选择5张照片");
                return;
            }
            if(mPictureAdapter.getSelectData().size()==0&&mRecordAdapter.getSelectData().size()==0){
                ToastUtils.showShort("请选择图片或视频");
                return;
            }
            mClickListener.onConfirm(this, mPictureAdapter.getSelectData(), mRecordAdapter.getSelectData());

        }
    }

    @OnClick(R.id.tv_cancle)
    public void onCancelClick(View v) {
        if (mClickListener != null) {
            mClickListener.onCancel(this);
        }
        dismiss();
    }
    private void requestShareSdk() {
        // Requests share settings with "AndroidShareSDK", the user token and the current time on
        // an IO thread, handling the reply on the main thread: success starts shareFunction,
        // otherwise the server message is logged and toasted. doOnTerminate shows the loading
        // dialog after the reply is handled.
        RetrofitClient.getInstance(MineApi.class,
                null).getShareSdkInfo("AndroidShareSDK", Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(()-> { showLoadingDialog();})
                .subscribe(
                        new Action1<ShareEntity>() {
                            @Override
                            public void call(ShareEntity shareEntity) {
                                if (shareEntity.isSuccess()) {
                                    shareFunction();
                                } else {
                                    Log.e("Toast1:", shareEntity.getMessage());
                                    Toast.makeText(getContext(), shareEntity.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
    }
    //分享功能实现
    public void shareFunction() {
        // Shares all picture paths as an image array and the first as the image path, so
        // mPictureData needs at least one entry; mShareListener reports the WeChat result.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageArray(mPictureData.toArray(new String[mPictureData.size()]));
        sp.setImagePath(mPictureData.get(0));
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(mShareListener); // 设置分享事件回调
// 执行图文分享
        wechat.share(sp);
    }
    //第三方分享回调接口实现
    private PlatformActionListener mShareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dismissLoadingDialog();
            Toast.makeText(getContext(),"分享成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismissLoadingDialog();
            Log.e("TAG", "onError: 分享失败"+throwable.toString() );
            Toast.makeText(getContext(),"分享失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismissLoadingDialog();
            Toast.makeText(getContext(),"取消分享",Toast.LENGTH_SHORT).show();
        }
    };
    public Dialog dialog;
    protected void showLoadingDialog() {
        // Creates the loading dialog only when none exists, so repeated calls don't stack dialogs.
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(getContext());
        }
    }

    protected void dismissLoadingDialog() {
        // Clears the reference after dismissing so the next showLoadingDialog builds a new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     * Stores the references only; call it before showing, since convertView builds both grids from
     * these lists.
     */
    public void setShareData(List<String> pictures, List<String> records) {
        mPictureData = pictures;
        mRecordData = records;
    }

    public interface OnShareClickListener {
        void onConfirm(LiveSharePicVodDialog dialog, List<String> pictures, List<String> records);
        void onCancel(LiveSharePicVodDialog dialog);
    }
}
