/*
 * Upload progress dialog whose only job is to forward progress values to a custom progress bar;
 * convertView builds nothing, and steupParams passes false to the base dialog's setOutCancel.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.dialog.BaseDialog;
import com.example.administrator.crossingschool.base.dialog.ViewHolder;
import com.example.administrator.crossingschool.ui.weight.FeedUploadProgressBar;

public class FeedUploadDialog extends BaseDialog {



    @BindView(R.id.progress_view)
    FeedUploadProgressBar mProgressView;

    public FeedUploadDialog() {
    }

    public static FeedUploadDialog newInstance() {
        Bundle args = new Bundle();
        FeedUploadDialog fragment = new FeedUploadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void steupParams(BaseDialog dialog) {
        dialog.setOutCancel(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_feed_upload;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog dialog) {

    }

    /**
     * Valid only after the views are bound, since the view binding fills mProgressView; each value
     * is also written to the error log before being forwarded.
     */
    public void setProgress(float precent) {
        Log.e("TAG", "123132132132132precent:"+precent);
        mProgressView.setProgress(precent);
    }
}
