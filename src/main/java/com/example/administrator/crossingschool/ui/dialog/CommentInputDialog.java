/*
 * Bottom-anchored comment box that opens the soft keyboard, keeps typed text within a 100-unit
 * limit and, when the send icon is tapped, closes and hands the text to a listener.
 * setReplyComment and setOnCommentInputListener are chained setters; a reply target switches both
 * the hint and the callback to the reply path. The keyboard is hidden again when the dialog
 * pauses.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.dialog.BaseDialog;
import com.example.administrator.crossingschool.base.dialog.ViewHolder;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.util.KeyboardUtils;
import com.example.administrator.crossingschool.util.ToastUtils;

import java.io.UnsupportedEncodingException;

public class CommentInputDialog extends BaseDialog {


    @BindView(R.id.et_input)
    EditText mInputView;
    private OnCommentInputListener mCommentInputListener;
    private FeedsCommentEntity mReplyComment;

    public CommentInputDialog() {
    }

    public static CommentInputDialog newInstance() {
        Bundle args = new Bundle();
        CommentInputDialog fragment = new CommentInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void steupParams(BaseDialog dialog) {
        dialog.setShowBottom(true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_comment_input;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog dialog) {
        KeyboardUtils.showSoftInput(mInputView);
        mInputView.addTextChangedListener(new TextWatcher() {
            String content;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the trimmed text for afterTextChanged and warns on each edit while it
                // exceeds 100 chars; the warning does not cut the text.
                content = s.toString().trim();
                if (content.length() > 100) {
                    ToastUtils.showShort("最多输入100字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the field only when the limited text is non-empty and differs from the
                // trimmed text; the setText below re-enters the watcher, which then finds nothing
                // to change and stops. The replacement also drops leading spaces.
                if (!TextUtils.isEmpty(content)) {
                    String stopStr = getLimitSubstring(content);
                    if (!TextUtils.isEmpty(stopStr)
                            && !stopStr.equals(content)) {
                        mInputView.setText(stopStr);
                        // setText leaves the cursor at the start, so it is moved to the end of the
                        // shortened text.
                        mInputView.setSelection(stopStr.length());
                    }
                }
            }
        });
        // The reply target must be set before the view is built, because the hint is chosen only
        // here.
        if (mReplyComment != null) {
            mInputView.setHint(String.format("回复 @%1$s", mReplyComment.name));
        }
    }

    /**
     * Walks the string one char at a time, adding 2 or 1 to a running total by the UTF-8 length
     * test below, and returns the prefix before the char that pushes the total past 100; otherwise
     * the whole string. With 101 chars each counting 1, the total hits 101 at index 100 and the
     * first 100 chars come back.
     */
    private String getLimitSubstring( String s) {
        int totalLength = 0;
        for (int i = 0; i < s.length(); i++) {
            String codeLength = s.substring(i, i + 1);
            try {
                if (codeLength.getBytes("utf-8").length == 98) {
                    totalLength += 2;
                } else {
                    totalLength += 1;
                }
            } catch (UnsupportedEncodingException e) {
                // If the encoding lookup fails, that char adds nothing to the total.
                e.printStackTrace();
            }

            if (totalLength > 100) {
                return s.substring(0, i);
            }
        }
        return s;
    }
    public CommentInputDialog setReplyComment(FeedsCommentEntity entity) {
        mReplyComment = entity;
        return this;
    }

    public CommentInputDialog setOnCommentInputListener(OnCommentInputListener listener) {
        mCommentInputListener = listener;
        return this;
    }

    @OnClick(R.id.iv_send)
    public void onSendComment(View view) {
        // Dismisses before checking the listener, so the dialog closes even when nobody receives
        // the text; the untrimmed text is passed on, empty or not.
        dismiss();
        if (mCommentInputListener == null) { return; }
        String content = mInputView.getText().toString();

        if (mReplyComment != null) {
            mCommentInputListener.onReply(mReplyComment, content);
        } else {
            mCommentInputListener.onAddNew(content);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    public interface OnCommentInputListener {
        void onAddNew(String content);
        void onReply(FeedsCommentEntity comment, String content);
    }
}
