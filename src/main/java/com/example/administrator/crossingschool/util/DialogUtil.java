/*
 * Builds and shows the app's dialogs. Most static helpers inflate a layout and pass it to
 * showDialog (two thirds of screen width) or showFullDialog (full width). They then look up child
 * views and wire click listeners that either dismiss the dialog or forward to a caller's listener.
 * The AlertDialog helpers cover plain title/message prompts, and permissionSetting uses one to
 * open the system settings page. The instance side is a chained builder for the close-live prompt:
 * setContext must run before closeLive, and the other setters shape what it shows; closeLive keeps
 * its dialog in a static field read by getDialog.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;
import com.example.administrator.crossingschool.interfaceinfo.ScreenDisplay;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.activity.LoginActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.dialog.AccountInformationDialog;
import com.example.administrator.crossingschool.ui.dialog.LiveSharePicVodDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogUtil {
    /**
     * Default title shown by closeLive; setTitlePapa replaces it only with a non-empty string.
     */
    private String titlePapa = "退出直播";
    /**
     * Default prompt shown by closeLive; setPromptContent replaces it only with a non-empty
     * string.
     */
    private String promptContent = "确定要退出直播吗？";
    /**
     * Decides whether closeLive shows its cancel button; true unless setCancel(false) was called.
     */
    private boolean isCancel = true;
    /**
     * When true, closeLive sets the window width from the display's heightPixels instead of
     * widthPixels.
     */
    private boolean isFullScreen = false;
    /**
     * Static, so it is shared by every DialogUtil instance; each closeLive call overwrites it and
     * getDialog returns whatever was stored last.
     */
    private static Dialog dialog;
    private Button bt_live_cancel_zshd;
    private Button bt_login_determine_zshd;
    private TextView tv_tilte_papa;
    private TextView tv_prompt;
    /**
     * Activity that closeLive builds its dialog from. It is cast to ScreenDisplay when closeLive
     * gets no confirm listener, and it stays null until setContext is called.
     */
    private Activity context;

    // 显示自定义进度条对话框
    public static Dialog ShowDefaultProDialog(Context activity) {

        // The dialog is shown before its content is inflated, and outside touches don't close it;
        // the back key can still cancel it.
        Dialog dialog = new Dialog(activity, R.style.base_custom_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("TAG111", "data: 点击了激活会员");

        // The inflated layout is installed through the window after show(), so the window layout
        // set below applies to the visible dialog.
        LinearLayout dialogview = (LinearLayout) ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.base_progress_dialog_layout, null);

        // Integer division sizes the spinner window to a third of the screen width, e.g. 1080 px
        // gives 360 px wide; the height wraps the content.
        int phoneWidth = ScreenUtil.getScreenWidth();// 手机的宽度
        dialog.getWindow().setLayout(phoneWidth / 3, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(dialogview);

        return dialog;
    }

    /**
     * Same steps as showDialog, but the window spans the full screen width, e.g. 1080 px wide on a
     * 1080 px screen.
     */
    public static Dialog showFullDialog(Context act, View view) {
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 手机的宽度
        final Dialog dialog = new Dialog(act, R.style.base_custom_dialog_style);
        dialog.setContentView(view);
        dialog.show();
        // The attributes are read after show(), once the window exists, and written back after
        // setLayout and setContentView.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int phoneWidth = ScreenUtil.getScreenWidth();// 手机的宽度
        dialog.getWindow().setLayout(phoneWidth, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Shared sizing helper used by most dialogs here. It shows the dialog first and then sizes the
     * window, so callers receive a dialog that is already visible.
     */
    public static Dialog showDialog(Context act, View view) {
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 手机的宽度
        final Dialog dialog = new Dialog(act, R.style.base_custom_dialog_style);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int phoneWidth = ScreenUtil.getScreenWidth();// 手机的宽度
        // Evaluated left to right in integer math: 1080 / 3 = 360, then times 2 = 720 px wide. For
        // 1001 px the result is 333 * 2 = 666.
        dialog.getWindow().setLayout(phoneWidth / 3 * 2, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Prompt for an account that logged in on another device. Both buttons reset the stored
     * user_id to 0 and the force_offline flag to "default" before leaving.
     */
    public static Dialog showForceOfflineDialog(Context act) {
        Dialog dialog = new Dialog(act, R.style.base_custom_dialog_style);
        View inflate = View.inflate(act, R.layout.login_socket, null);
        dialog.setContentView(inflate);
        // Together with setCancelable(false), this blocks both outside touches and the back key,
        // so the only way out is one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);//点击外居然不会消失
        dialog.setCancelable(false);
        Button bt_socket_cancel = (Button) inflate.findViewById(R.id.bt_socket_cancel);
        Button bt_socket_determine = (Button) inflate.findViewById(R.id.bt_socket_determine);
        TextView tv_prompt = (TextView) inflate.findViewById(R.id.tv_prompt);
        tv_prompt.setText("您的账号在另一台移动设备上登录，密码可能泄露建议修改");
        dialog.show();
        bt_socket_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel path: clears the local login, dismisses, then finishes every activity
                // tracked by ActivityCollecter.
                SPUtil.putIntExtra(act, "user_id", 0);
                SPUtil.putStringExtra(act, "force_offline", "default");//还原状态
                dialog.dismiss();
                //关闭所有的活动
                ActivityCollecter.finishAll();
            }
        });
        // Re-login path: posts the EventBus message first so subscribers hear of the forced logout
        // before the login screen opens.
        bt_socket_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新登录
                EventBus.getDefault().post(new EventBusMsg("Socket", "强制退出"));
                SPUtil.putStringExtra(act, "force_offline", "default");//还原状态
                Intent intent = new Intent();
                dialog.dismiss();
                //退出登录
                SPUtil.putIntExtra(act, "user_id", 0);
                intent.setClass(act, LoginActivity.class);
                // The context is then cast to MainActivity to finish it, so this button only works
                // when act is a MainActivity; any other context throws ClassCastException on
                // click.
                act.startActivity(intent);
                ((MainActivity) act).finish();
            }
        });
        return dialog;
    }

    /**
     * Standard AlertDialog with two buttons. The caller's listeners are passed straight to the
     * builder, and AlertDialog still dismisses itself after a button click, including when a
     * listener is null.
     */
    public static void showNomalDialog(Context activity,
                                       String title, String message,
                                       String positiveText, DialogInterface.OnClickListener pListens,
                                       String negativeText, DialogInterface.OnClickListener nListens) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setTitle(title);
        builer.setMessage(message);
        builer.setPositiveButton(positiveText, pListens);
        builer.setNegativeButton(negativeText, nListens);
        android.app.Dialog dialog = builer.create();
        dialog.show();
    }

    /**
     * Same as showNomalDialog except outside touches are ignored; setCancelable isn't changed, so
     * the back key still closes it.
     */
    public static void showNoDissmissDialog(Context activity,
                                            String title, String message,
                                            String positiveText,
                                            DialogInterface.OnClickListener pListens,
                                            String negativeText,
                                            DialogInterface.OnClickListener nListens) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setTitle(title);
        builer.setMessage(message);
        builer.setPositiveButton(positiveText, pListens);
        builer.setNegativeButton(negativeText, nListens);
        android.app.Dialog dialog = builer.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showHonorDialog(Context context, String name, String how, String base, String url) {
        final View view = View.inflate(context, R.layout.dialog_honor, null);
        // showDialog has already shown the dialog at two thirds width; the views below are filled
        // in afterwards.
        final Dialog honorDialog = showDialog(context, view);
        ImageView ivBackground = (ImageView) view.findViewById(R.id.iv_background);
        ImageView ivHonor = (ImageView) view.findViewById(R.id.iv_honor);
        TextView tvHonorName = (TextView) view.findViewById(R.id.tv_honor_name);
        TextView tvHonorHow = (TextView) view.findViewById(R.id.tv_honor_how);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        // The background makes one full turn around its own centre every 3000 ms and repeats
        // without end. This is the same animation setAnimation builds, written inline here.
        RotateAnimation animation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 动画持续的时间为3秒
        animation.setDuration(3000);
        // 动画重复执行的次数
        animation.setRepeatCount(Animation.INFINITE);
        // 告诉动画当动画结束是动画状态停留在动画结束位置
        animation.setFillAfter(true);
        // 当动画播放时为线性变化
        animation.setInterpolator(new LinearInterpolator());
        ivBackground.setAnimation(animation);
        GlideImageLoader.loadImage(context, ivHonor, url);
        // The branch depends on base, not how. With a null or empty base the name is hidden and
        // the fixed "no achievement yet" text is shown instead of how.
        if (!TextUtils.isEmpty(base)) {
            tvHonorName.setVisibility(View.VISIBLE);
            tvHonorName.setText(base);
            tvHonorHow.setText(how);
        } else {
            tvHonorName.setVisibility(View.GONE);
            tvHonorHow.setText("这位同学还没有获得成就哦");
        }
        tvConfirm.setText("知道啦");
        // The confirm text only closes the dialog; nothing is reported back to the caller.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                honorDialog.dismiss();
            }
        });
    }

    public static void showSignInSuccess(Context context, int integral, String honor) {
        final View view = View.inflate(context, R.layout.dialog_signin_success, null);
        // showDialog shows the dialog immediately at two thirds of screen width.
        final Dialog signDialog = showDialog(context, view);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvKnown = (TextView) view.findViewById(R.id.tv_known);
        // tvTotal is hidden on both branches, so only tvInfo depends on honor: honor "X" shows
        // "获得X", while null or empty hides the line.
        tvTotal.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(honor)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText("获得" + honor);
        } else {
            tvTotal.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        }
        tvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signDialog.dismiss();
            }
        });
    }


    /**
     * Passes a null cancel listener, so the cancel button just dismisses.
     */
    public static Dialog showDoubleButtonDialog(Context context, String title, String message, View.OnClickListener listener) {
        return showDoubleButtonDialog(context, title, message, listener, null);
    }

    public interface OnDialogDoubleButtonClickListener {
        void onSureClick();
    }

    /** The sure button runs listener.onSureClick(), which has to close the dialog itself. */
    public static Dialog showDoubleButtonDialog(Context context, String title, String message, final OnDialogDoubleButtonClickListener listener) {
        // The View argument is dropped. A null listener is only noticed when the sure button is
        // clicked, which throws NullPointerException.
        return showDoubleButtonDialog(context, title, message, v -> listener.onSureClick());
    }

    /**
     * Main two-button form. Cancel runs the optional cancel callback and then always dismisses.
     * Sure gets the listener unchanged and does not dismiss, so that listener must close the
     * returned dialog itself.
     */
    public static Dialog showDoubleButtonDialog(final Context context, String title, String message, View.OnClickListener listener,
                                                final View.OnClickListener cancelClickListener) {
        final View view = View.inflate(context, R.layout.dialog_result_layout, null);
        final Dialog dialog = showDialog(context, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        tvTitle.setText(title);
        tvMessage.setText(message);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                // Dismissal comes after the callback, so the callback still sees the dialog
                // showing.
                dialog.dismiss();
            }
        });
        // A null listener clears any click handler, leaving the sure button with no action.
        view.findViewById(R.id.sure).setOnClickListener(listener);
        return dialog;
    }

    /**
     * Update prompt: isError picks between the normal and error layouts. Back and outside touches
     * are both disabled and no button handler is set here, so the caller must wire the buttons and
     * dismiss the dialog.
     */
    public static Dialog showDoubleButtonDialog(final Context context, final String content, boolean isError) {
        final View view;
        if (!isError) {
            view = View.inflate(context, R.layout.dialog_update, null);
        } else {
            view = View.inflate(context, R.layout.dialog_update_error, null);
        }
        final Dialog dialog = showDialog(context, view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        return dialog;
    }

    /**
     * A null title or message hides that view, and a null sure label falls back to "确定". A
     * non-null listener replaces the default dismiss and must close the dialog itself, because the
     * settings below block every other way out.
     */
    public static Dialog showSingleButtonDialog(Context context, String title, String message, String sure, View.OnClickListener listener) {
        final View view = View.inflate(context, R.layout.dialog_single_layout, null);
        final Dialog dialog = showDialog(context, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        TextView tvSure = (TextView) view.findViewById(R.id.sure);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (message == null) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        if (sure == null) {
            tvSure.setText("确定");
        } else {
            tvSure.setText(sure);
        }

        // The default handler exists only for a null listener; a caller's listener gets no dismiss
        // added.
        if (listener != null) {
            view.findViewById(R.id.sure).setOnClickListener(listener);
        } else {
            view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // With outside touch and back both disabled, the sure button is the dialog's only exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same rules as showSingleButtonDialog, but the sure control is an image, so there is no label
     * text to set.
     */
    public static Dialog showStartSingleButtonDialog(Context context, String title, String message, View.OnClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_start_single_layout, null);
        final Dialog dialog = showDialog(context, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        ImageView ivSure = (ImageView) view.findViewById(R.id.sure);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (message == null) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        // As above, a caller's listener must dismiss the dialog itself, since back and outside
        // touches are blocked below.
        if (listener != null) {
            view.findViewById(R.id.sure).setOnClickListener(listener);
        } else {
            view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /*在直播时关闭直播时弹出提示框*/
    public void closeLive(View.OnClickListener onClickListener) {
        // Each call creates a new dialog and overwrites the shared static field. A dialog from an
        // earlier call is not dismissed here, and getDialog then returns only the newest one.
        dialog = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.zshd_cose_live, null);
        bt_live_cancel_zshd = (Button) root.findViewById(R.id.bt_live_cancel_zshd);
        bt_login_determine_zshd = (Button) root.findViewById(R.id.bt_login_determine_zshd);
        tv_tilte_papa = (TextView) root.findViewById(R.id.tv_tilte_papa);
        tv_prompt = (TextView) root.findViewById(R.id.tv_prompt);
        tv_tilte_papa.setText(titlePapa);
        tv_prompt.setText(promptContent);

        // The cancel button is shown unless setCancel(false) was called before closeLive.
        if (isCancel) {
            bt_live_cancel_zshd.setVisibility(View.VISIBLE);
        } else {
            bt_live_cancel_zshd.setVisibility(View.GONE);
        }
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.select_anim);// 添加动画
        // The dialog was just created, so it is never showing yet here and show() runs on every
        // call.
        if (!dialog.isShowing()) {
            Log.e("TAG", "执行一次111");
            dialog.show();
        }
        // Sizing is applied after show(), when the window attributes are in use.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, if the display metrics report 1920 x 1080 (width x height), full-screen
        // mode gives a width of 1080 and normal mode gives 1920.
        if (isFullScreen) {
            lp.width = context.getResources().getDisplayMetrics().heightPixels;// 设置宽度
        } else {
            lp.width = context.getResources().getDisplayMetrics().widthPixels;// 设置宽度
        }
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        // Cancel only closes the dialog and informs no one.
        bt_live_cancel_zshd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Without a listener, confirm dismisses and then calls Dialog_Close on the context. In
        // that case the activity given to setContext must implement ScreenDisplay, or the click
        // throws ClassCastException.
        if (onClickListener != null) {
            bt_login_determine_zshd.setOnClickListener(onClickListener);
        } else {
            bt_login_determine_zshd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((ScreenDisplay) context).Dialog_Close();
                }
            });
        }
    }

    /**
     * Returns null until closeLive has run at least once in the process; afterwards it returns the
     * newest closeLive dialog, whichever instance created it.
     */
    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Setters return this so calls chain, e.g. new
     * DialogUtil().setContext(a).setCancel(false).closeLive(null).
     */
    public DialogUtil setCancel(boolean cancel) {
        isCancel = cancel;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it must be a separate statement rather than part
     * of a chain.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public DialogUtil setTitlePapa(String titlePapa) {
        // A null or empty title keeps the previous value rather than clearing it.
        if (!TextUtils.isEmpty(titlePapa)) {
            this.titlePapa = titlePapa;
        }
        return this;
    }

    public DialogUtil setPromptContent(String promptContent) {
        // A null or empty prompt keeps the previous value.
        if (TextUtils.isEmpty(promptContent)) {
            return this;
        }
        this.promptContent = promptContent;
        return this;
    }

    public DialogUtil setContext(Activity context) {
        this.context = context;
        return this;
    }

    /**
     * Same as showMyScrollViewDialog except the message is shown after two leading blank lines.
     */
    public static void newshowMyScrollViewDialog(Context context, final String messages) {
        final Dialog dialogScrollView = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_my_scrollview_credits_layout, null);
        // levelUtil.live selects the unit word used in the title, "U币" or "学分".
        String credits = levelUtil.live ? "U币" : "学分";//获取身份来判断用什么名字
        ((TextView) root.findViewById(R.id.title)).setText("如何获取" + credits + "？");
        TextView message = (TextView) root.findViewById(R.id.scrollview_message);
        TextView sure_my_scrollview_credits = (TextView) root.findViewById(R.id.sure_my_scrollview_credits);
        // Each run of one or more whitespace characters (spaces, tabs, line breaks) becomes a
        // single newline, e.g. "a  b\tc" shows as three lines a, b, c. A null messages argument
        // throws NullPointerException here.
        String replaceAll = messages.replaceAll("\\s{1,}", "\n");
        Log.e("TAG", "showMyScrollViewDialog: s=" + replaceAll);

        message.setText(("\n\n" + replaceAll));
        dialogScrollView.setContentView(root);
        dialogScrollView.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialogScrollView.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.select_anim);// 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width, but the height is fixed at 317 dp converted to pixels by Utils.dp2px,
        // so it doesn't grow with longer text.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;// 设置宽度
        lp.height = Utils.dp2px(context, 317); //固定高度
        root.measure(0, 0);


        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        // Unlike showDialog, the attributes are set before show(), and the dialog is shown only
        // once fully configured.
        dialogScrollView.show();
        sure_my_scrollview_credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogScrollView.dismiss();
            }
        });
    }

    public static void showMyScrollViewDialog(Context context, final String messages) {
        final Dialog dialogScrollView = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_my_scrollview_credits_layout, null);
        String credits = levelUtil.live ? "U币" : "学分";//获取身份来判断用什么名字
        ((TextView) root.findViewById(R.id.title)).setText("如何获取" + credits + "？");
        TextView message = (TextView) root.findViewById(R.id.scrollview_message);
        TextView sure_my_scrollview_credits = (TextView) root.findViewById(R.id.sure_my_scrollview_credits);
        // Same whitespace-to-newline rewrite as newshowMyScrollViewDialog, without the blank lines
        // in front.
        String replaceAll = messages.replaceAll("\\s{1,}", "\n");
        Log.e("TAG", "showMyScrollViewDialog: s=" + replaceAll);

        message.setText(replaceAll);
        dialogScrollView.setContentView(root);
        dialogScrollView.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialogScrollView.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.select_anim);// 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;// 设置宽度
        // Same fixed 317 dp height and full width as the variant above.
        lp.height = Utils.dp2px(context, 317); //固定高度
        root.measure(0, 0);


        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogScrollView.show();
        sure_my_scrollview_credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogScrollView.dismiss();
            }
        });
    }


    /*从底部弹出的提交订单对话框*/
    public void SubmitOrdersDialog(Activity context, View root, Dialog mDialogs) {
        // Configures a dialog the caller created but never shows it; the caller must call show()
        // afterwards. Back and outside touches are both blocked, so root must contain its own
        // close control.
        mDialogs.setCanceledOnTouchOutside(false);
        mDialogs.setCancelable(false);
        mDialogs.setContentView(root);
        // set attributes
        Window dialogWindow = mDialogs.getWindow();
        // Anchored to the bottom edge and stretched to the full display width of the given
        // activity.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.LiveBaseSendMsgDialogAnim);// 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;// 设置宽度
        dialogWindow.setAttributes(lp);
    }

    //点击徽章弹窗
    public static void checkHonorDialog(Context context, final MyHonorEntity.EntityBean.AchievementListBean honorBean, final View.OnClickListener listener) {
        // Badge dialog driven by two string flags on honorBean: getIsGet() equal to "get" means
        // obtained, and getYesOrNo() equal to "yes" marks it as an honour title.
        View inflate = View.inflate(context, R.layout.credits_dialog_item, null);
        ImageView iv_bg_gif = (ImageView) inflate.findViewById(R.id.iv_bg_gif);
        ImageView iv_bg_png = (ImageView) inflate.findViewById(R.id.iv_bg_png);
        TextView tv_credits_cancel = (TextView) inflate.findViewById(R.id.tv_credits_cancel);
        TextView tv_credits_confirm = (TextView) inflate.findViewById(R.id.tv_credits_confirm);
        TextView tv_gongxini = (TextView) inflate.findViewById(R.id.tv_gongxini);
        TextView tv_display_content = (TextView) inflate.findViewById(R.id.tv_display_content);
        // An obtained badge uses its completed image path and any other uses its achievement
        // image, both appended to the same base address.
        String imgComplete = TextUtils.equals(honorBean.getIsGet(), "get") ? "http://img.example" + honorBean.getImgComplete() : "http://img.example" + honorBean.getAchImg();
        GlideImageLoader.loadImage(context, iv_bg_png, imgComplete);
        TextView tv_credits_title = (TextView) inflate.findViewById(R.id.tv_credits_title);
        // The title suffix follows yesOrNo: "yes" adds "荣誉称号" and any other value adds "成就".
        if (TextUtils.equals(honorBean.getYesOrNo(), "yes")) {
            tv_credits_title.setText(honorBean.getName() + "荣誉称号");
        } else {
            tv_credits_title.setText(honorBean.getName() + "成就");
        }
        // The dialog is already visible before the button states below are set.
        Dialog dialogHonor = showDialog(context, inflate);
        final RotateAnimation mEndAnimation = setAnimation(iv_bg_gif);
        // Only an obtained honour title offers to switch the displayed title, with both buttons.
        // Every other case shows one "知道啦" button, blue when obtained and grey when not.
        if (TextUtils.equals(honorBean.getYesOrNo(), "yes") && TextUtils.equals(honorBean.getIsGet(), "get")) {
            tv_credits_cancel.setVisibility(View.VISIBLE);
            tv_gongxini.setVisibility(View.VISIBLE);
            tv_gongxini.setText("恭喜你" + honorBean.getDetail() + ",已获得");
            tv_display_content.setText("是否更换为当前显示称号");
        } else {
            tv_credits_cancel.setVisibility(View.GONE);
            tv_gongxini.setVisibility(View.GONE);
            tv_display_content.setText(honorBean.getDetail());
            if (TextUtils.equals(honorBean.getIsGet(), "get")) {
                tv_credits_confirm.setBackgroundResource(R.drawable.credits_tv_bg_cancle_lan);
            } else {
                tv_credits_confirm.setBackgroundResource(R.drawable.credits_tv_bg_cancle_grey);
            }
            tv_credits_confirm.setText("知道啦");
        }
        tv_credits_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation is cancelled before dismissing so the infinite animation stops with
                // the dialog.
                mEndAnimation.cancel();
                dialogHonor.dismiss();
            }
        });
        tv_credits_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndAnimation.cancel();
                dialogHonor.dismiss();
                // The caller's listener fires only in the same obtained-title case that shows the
                // switch question; otherwise confirm just closes.
                if (listener != null && TextUtils.equals(honorBean.getYesOrNo(), "yes") && TextUtils.equals(honorBean.getIsGet(), "get")) {
                    listener.onClick(v);
                }
            }
        });
    }

    //Socket点击徽章弹窗
    public static Dialog checkSocketHonorDialog(Context context, final MyHonorEntity.EntityBean.AchievementListBean honorBean, final View.OnClickListener listener) {
        // Variant for a badge pushed from the socket connection. It uses the same image rule, but
        // here "yes" adds "成就" and other values add "荣誉称号".
        View inflate = View.inflate(context, R.layout.credits_socket_dialog_item, null);
        ImageView iv_bg_gif = (ImageView) inflate.findViewById(R.id.iv_bg_gif);
        ImageView iv_bg_png = (ImageView) inflate.findViewById(R.id.iv_bg_png);
        TextView tv_go_to_honer_wall = (TextView) inflate.findViewById(R.id.tv_go_to_honer_wall);
        TextView tv_credits_cancel = (TextView) inflate.findViewById(R.id.tv_credits_cancel);

        String imgComplete = TextUtils.equals(honorBean.getIsGet(), "get") ? "http://img.example" + honorBean.getImgComplete() : "http://img.example" + honorBean.getAchImg();
        GlideImageLoader.loadImage(context, iv_bg_png, imgComplete);
        TextView tv_credits_title = (TextView) inflate.findViewById(R.id.tv_credits_title);
        if (TextUtils.equals(honorBean.getYesOrNo(), "yes")) {
            tv_credits_title.setText(honorBean.getName() + "成就");
        } else {
            tv_credits_title.setText(honorBean.getName() + "荣誉称号");
        }
        Dialog dialogHonor = showDialog(context, inflate);
        final RotateAnimation mEndAnimation = setAnimation(iv_bg_gif);

        // Both buttons stop the rotation, dismiss, and then pass the clicked view to the listener,
        // so the caller can tell them apart by v.getId().
        tv_credits_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndAnimation.cancel();
                dialogHonor.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        tv_go_to_honer_wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndAnimation.cancel();
                dialogHonor.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Returned already shown, so the caller can dismiss it from outside.
        return dialogHonor;
    }

    /**
     * One full turn around the view's centre every 3000 ms, linear and repeating without end. It
     * is returned so that callers can cancel it when their dialog closes.
     */
    public static RotateAnimation setAnimation(ImageView iv_bg_gif) {
        RotateAnimation animation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 动画持续的时间为3秒
        animation.setDuration(3000);
        // 动画重复执行的次数
        animation.setRepeatCount(Animation.INFINITE);
        // 告诉动画当动画结束是动画状态停留在动画结束位置
        animation.setFillAfter(true);
        // 当动画播放时为线性变化
        animation.setInterpolator(new LinearInterpolator());
        iv_bg_gif.setAnimation(animation);
        return animation;
    }

    public static void showAccountInformationDialog(FragmentActivity activity, XuFeiVipEntity.EntityBean entityBean) {
        // Builds the dialog from entityBean and shows it on the activity's support fragment
        // manager.
        AccountInformationDialog.newInstance(entityBean).show(activity.getSupportFragmentManager());
    }

    /**
     * 直播分享框
     */
    public static LiveSharePicVodDialog sharePicVideoDialog(List<String> list, List<String> shareStrs, LiveSharePicVodDialog.OnShareClickListener onShareClickListener) {
        // Only builds and configures the share dialog; the caller decides when and where to show
        // it.
        LiveSharePicVodDialog dialog = LiveSharePicVodDialog.newInstance();
        dialog.setOnClickListener(onShareClickListener);
        dialog.setShareData(list, shareStrs);
        return dialog;
    }

    /**
     * "设置" opens the system app-details page for this app, and "取消" just closes the prompt.
     */
    public static void permissionSetting(final Activity context) {
        showNomalDialog(context, context.getApplication().getResources().getString(R.string.permisstion_title), context.getApplication().getResources().getString(R.string.permisstion_msg), "设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The settings action expects a "package:<name>" URI naming the target
                        // app.
                        Uri uri = Uri.parse("package:" + BaseApplication.getApplication().getPackageName());
                        intent.setData(uri);
                        // The activity is started from the application context rather than an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getApplication().startActivity(intent);
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows the given dialog only when it isn't already showing, so repeated calls don't stack
     * shows; a null dialog throws NullPointerException.
     */
    public static void isShowing(Dialog dialog) {
        if (!dialog.isShowing()) {  //如果对话框没有显示，则显示对话框
            dialog.show();
        }
    }

}
