/*
 * A header bar built in code, showing a green and a yellow balance with home, back, cart and rule
 * buttons. Only the constructor taking a type and a flag inflates the layout and looks up its
 * children; putone then hides parts by those two values and wires the clicks. The setters write
 * counts into the two text views. setTripId stores the id that a later tap on the cart image
 * passes to WebActivity, so it must be called before that tap for the extra to carry a value.
 */
package com.example.administrator.crossingschool.UWorld.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.Dialog.GuiZeDialog;
import com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils;
import com.example.administrator.crossingschool.UWorld.WebActivity;

import java.io.IOException;

//用于显示扭瓜币的自定义组件
public class BalanceView extends RelativeLayout {
    //页头类型，决定隐藏哪些控件
    private int type = 0;
    //私有全局变量
    private RelativeLayout u_green;
    private ImageView u_home;
    private ImageView u_back;
    private ImageView u_add_green;
    private TextView u_green_balance;
    private TextView u_yellow_balance;
    private RelativeLayout u_yellow;
    private ImageView pictures_img;
    private ImageView ruleButton;
    private RelativeLayout u_main_layout;
    private GuiZeDialog dialog;
    private Context mContext;
    /**
     * Unboxed in putone, so it must be assigned before putone runs; the constructors taking an
     * AttributeSet never assign it.
     */
    private Boolean displayU;
    private String tripId;

    public BalanceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BalanceView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
    }

    public BalanceView(Context context, AttributeSet attributeSet, int style, int style2) {
        super(context, attributeSet, style, style2);
    }

    public BalanceView(Context context, int ii, boolean bb) {
        super(context);
        mContext = context;
        type = ii;
        displayU = bb;
        // putone reads mContext, type and displayU, so the three assignments above must come
        // first.
        putone();
    }

    public void putone() {
        //加载布局
        LayoutInflater.from(mContext).inflate(R.layout.u_public_layout_u, this, true);
        //初始化
        u_green = (RelativeLayout) findViewById(R.id.u_green);
        u_home = (ImageView) findViewById(R.id.u_home);
        u_back = (ImageView) findViewById(R.id.u_back);
        u_add_green = (ImageView) findViewById(R.id.u_add_green);
        u_green_balance = (TextView) findViewById(R.id.u_green_balance);
        u_yellow_balance = (TextView) findViewById(R.id.u_yellow_balance);
        u_yellow = (RelativeLayout) findViewById(R.id.u_yellow);
        pictures_img = (ImageView) findViewById(R.id.pictures_img);
        ruleButton = (ImageView) findViewById(R.id.button11223344);
        u_main_layout = (RelativeLayout) findViewById(R.id.u_main_layout);

        if (displayU) {
            u_green.setVisibility(View.VISIBLE);
        } else {
            u_green.setVisibility(View.GONE);
        }

        // Each larger type hides more: 1 hides home, 2 also the cart image, 3 also the yellow
        // counter and the rule button; any other value hides nothing here, the same as 0.
        if (type == 0) {//首页
        } else if (type == 1) {//除去house
            u_home.setVisibility(View.GONE);
        } else if (type == 2) {//除去购物车和house
            u_home.setVisibility(View.GONE);
            pictures_img.setVisibility(View.GONE);
        } else if (type == 3) {//去除购物车、黄瓜、规则按钮和house
            u_home.setVisibility(View.GONE);
            u_yellow.setVisibility(View.GONE);
            pictures_img.setVisibility(View.GONE);
            ruleButton.setVisibility(View.GONE);
        }
        //购物车点击
        pictures_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebActviity();
            }
        });
        //返回
        u_back.setOnClickListener(new OnClickListener() {
            // The cast requires mContext to be an Activity; tapping back then finishes that
            // Activity.
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        //规则说明弹窗
        ruleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and kept in the field so the inner listener
                // can reach it; only a click on dialog_close dismisses it.
                dialog = new GuiZeDialog(mContext, new GuiZeDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_close) {
                            dialog.dismiss();
                        }
                    }
                }, "");
                dialog.show();

            }
        });
    }

    //扭瓜币数量设置
    public void setGreenBalance(int green) {
        // Concatenating with an empty string turns the count into decimal text, for example 25
        // becomes "25".
        u_green_balance.setText(green + "");
    }

    //黄瓜数量设置
    public void setYellowBalance(int yellow) {
        u_yellow_balance.setText(yellow + "");
    }

    public void setImageView(int pictutesID, ImageView imageView) {
        try {
            // Loads the resource into whichever ImageView is passed, which need not belong to this
            // header; an IOException is logged and not rethrown.
            ImgUtils.getBitmapForImgResourse(mContext, pictutesID, imageView);
        } catch (IOException e) {
            Log.i("TAG", "加载图片异常==" + e.getMessage());
            e.printStackTrace();
        }
    }


    //购物车图片的点击事件
    public void toWebActviity() {
        Intent intent = new Intent(mContext, WebActivity.class);
        // Carries whatever setTripId last stored, or null if it was never called, under the key
        // "tripId".
        intent.putExtra("tripId", tripId);
        mContext.startActivity(intent);
    }

    //设置tripId
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

}
