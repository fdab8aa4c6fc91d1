/*
 * Shows a bottom purchase sheet with a product's image, name, price and stock plus a quantity
 * counter, and turns the confirm tap into an EventBus message. Each popupWindow call resets the
 * quantity to 1, builds a new sheet and dims the activity until the sheet closes. The CountView
 * reports quantity changes to counter. onClick compares that quantity with the stock and then
 * posts either an add-to-cart or a purchase message carrying the count as text.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.view.CountView;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买弹框工具类
 */

public class PopupUtil implements View.OnClickListener,CountView.OnCounterListener {

    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * Quantity last reported by the counter; it starts at 1 and is reset to 1 on each popupWindow
     * call.
     */
    private int count = 1 ;
    /**
     * Stock from the last popupWindow call; submit compares the quantity against it.
     */
    private int stock;

    public PopupUtil(Activity context) {
        activity = context;
    }

    /**
     *
     * @param buttonText  底部按钮的文字，“下一步”/“加入购物车”二选一
     * @param imageUrl
     * @param name
     * @param price
     * @param stock
     * @param max
     */
    public void popupWindow(String buttonText,String imageUrl,String name,double price,int stock,int max) {
        this.stock = stock;
        this.count = 1;
        View view = LayoutInflater.from(activity).inflate(R.layout.buy_view, null);
        initView(view,buttonText,imageUrl,name,price,stock,max);
        // A new window replaces the field on each call, so dismiss acts on the latest sheet only.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.select_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initView(View view,String buttonText,String imageUrl,String name,double price,int stock,int max) {
        ImageView iv_image = (ImageView)view.findViewById(R.id.iv_image);
        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        TextView tv_current_price = (TextView)view.findViewById(R.id.tv_current_price);
        TextView tv_label = (TextView)view.findViewById(R.id.tv_label);
        TextView tv_stock = (TextView)view.findViewById(R.id.tv_stock);
        TextView tv_submit = (TextView)view.findViewById(R.id.tv_submit);
        CountView cv_counter = (CountView)view.findViewById(R.id.cv_counter);
        // The max limit is passed to the counter; stock itself is checked only on submit.
        cv_counter.setMax(max);

        tv_name.setText(name);
        // Printed with String.valueOf, so a price of 12.5 shows as 12.5 and 20 shows as 20.0.
        tv_current_price.setText(String.valueOf(price));
        tv_stock.setText("剩余：" + stock + "件");
        tv_submit.setText(buttonText);

        GlideImageLoader.loadImage(activity,iv_image,imageUrl);

        // Only the submit button has this object as click listener, which is why onClick can cast
        // its view to TextView.
        tv_submit.setOnClickListener(this);
        cv_counter.setOnCounterListener(this);
    }

    @Override
    public void onClick(View view) {
        // Example: with stock 5, count 3 and button text 下一步, a purchase message with "3" is
        // posted; with stock 0 and count 1, the sold-out toast shows and the sheet stays open.
        if (count<=stock){
            TextView textView = (TextView) view;
            // The event is chosen by matching the button text; any other text posts nothing but
            // still dismisses the sheet.
            if (TextUtils.equals(textView.getText().toString(),"加入购物车")){
                EventBus.getDefault().post(new EventBusMsg("addtocart",""+count));
            }else if (TextUtils.equals(textView.getText().toString(),"下一步")){
                EventBus.getDefault().post(new EventBusMsg("purchase",""+count));
            }
            popupWindow.dismiss();
        }else {
            Toast.makeText(activity,"抱歉，该商品已售完",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void counter(int count) {
        // Called by CountView when its value changes.
        this.count = count;
    }

    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Adds FLAG_DIM_BEHIND as well as changing the alpha.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
