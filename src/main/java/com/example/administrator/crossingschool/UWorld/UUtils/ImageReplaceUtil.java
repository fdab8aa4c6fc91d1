/*
 * Decides whether a dragged image may replace a placed image and, on a match, opens a preview
 * dialog to confirm. Three placed slot views are each paired with a list of allowed candidate
 * views, all kept in public static fields. reciprocity matches the dragged view's id against the
 * list paired with the slot it landed on. On confirmation, ViewCallBackUtils receives the dragged
 * view and the slot takes the dragged view's drawable. setContext must be called first because the
 * dialog is built with the stored context.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.Dialog.FragmentDialog;

import java.util.ArrayList;
import java.util.List;

//该类用于点击图片预览替换图片
public class ImageReplaceUtil {
    private static Context myContext;
    /**
     * The most recent dialog; the confirm and cancel handlers dismiss whichever dialog this field
     * holds at click time.
     */
    public static FragmentDialog dialog;
    public static ImageView mimageView1;
    public static ImageView mimageView2;
    /**
     * previewImageView returns at once while this is false; nothing in this class changes it.
     */
    public static boolean dialogOnce = true;


//    定义一个回调接口
    public interface ViewCallBack {
        void doSomeThing(View v);
    }

    /**
     * Accepts imageView2 only if its id is in the candidate list paired with the slot that
     * is imageView1. On the first match it opens the preview dialog and stops. It returns
     * false when imageView1 is none of the three slots, which only pintuActicity sets.
     */
    public static Boolean reciprocity(ImageView imageView1, ImageView imageView2) {
        // Kept in static fields so the dialog's confirm handler can copy the drawable between
        // these two views later.
        mimageView1 = imageView1;
        mimageView2 = imageView2;
        Boolean isTrue = false;
        Log.e("TAG dialog", "让dialog启动了一次");
        //放置的那个图片视图
        if (imageView1 == liftlistImageView0) {
            for (int i = 0; i <= rightlistImageView0.size() - 1; i++) {
                ImageView imageView = rightlistImageView0.get(i);
                Log.e("能不能更换", "能不能更换？" + imageView2.getId() + "     " + imageView.getId());
                // Matching compares view ids, not instances, so any view whose id equals a
                // candidate's id passes, including two views that both have View.NO_ID.
                if (imageView2.getId() == imageView.getId()) {
                    isTrue = true;
                    sendMessage(imageView2);
                    break;
                }
            }
        } else if (imageView1 == liftlistImageView1) {
            for (int i = 0; i <= rightlistImageView1.size() - 1; i++) {
                ImageView imageView = rightlistImageView1.get(i);
                Log.e("能不能更换", "能不能更换？" + imageView2.getId() + "     " + imageView.getId());
                if (imageView2.getId() == imageView.getId()) {
                    isTrue = true;
                    sendMessage(imageView2);
                    break;
                }
            }

        } else if (imageView1 == liftlistImageView2) {
            for (int i = 0; i <= rightlistImageView2.size() - 1; i++) {
                ImageView imageView = rightlistImageView2.get(i);
                Log.e("能不能更换", "能不能更换？" + imageView2.getId() + "     " + imageView.getId());
                if (imageView2.getId() == imageView.getId()) {
                    isTrue = true;
                    sendMessage(imageView2);
                    break;
                }
            }
        }
        Log.e("能不能更换", "能不能更换？" + isTrue.toString());
        return isTrue;
    }


    //链表缓存。方便后续超作,除了放手的那个image之外的image
    public static List<ImageView> rightlistImageView0 = new ArrayList<>();
    public static List<ImageView> rightlistImageView1 = new ArrayList<>();
    public static List<ImageView> rightlistImageView2 = new ArrayList<>();
    //放置的图片视图

    public static ImageView liftlistImageView0;
    public static ImageView liftlistImageView1;
    public static ImageView liftlistImageView2;

    public static void sendMessage(View view) {
        Log.e("TAG dialog", "让dialog启动了一次");
        previewImageView(view);
    }

    public static void setContext(Context context) {
        myContext = context;
    }

    public static void previewImageView(View v) {
        if (!dialogOnce) {
            return;
        }
        // The listener reads mimageView1 and mimageView2 when clicked, not when built. A
        // reciprocity call made before confirmation therefore changes which views it swaps.
        dialog = new FragmentDialog(myContext, new FragmentDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_queren:
                        // ViewCallBackUtils must already hold a callback or this throws. The
                        // callback receives the dragged view before the slot's drawable changes.
                        ViewCallBackUtils.sendView(v);
                        mimageView1.setImageDrawable(mimageView2.getDrawable());
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        }, mimageView2);
        //显示
        dialog.show();
        Log.e("TAG dialog","dialog启动了一次");
    }

}
