/*
 * Shows a dialog whose single image is picked by type, drawn on a transparent window background.
 * onCreate reads type once while building the content, so setType must be called before the dialog
 * is first shown.
 */
package com.example.administrator.crossingschool.weex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.administrator.crossingschool.R;

public class GoldDialog extends Dialog {
   /**
    * Stays 0 unless setType is called, which selects the first image.
    */
   private int type = 0;

    // 0: gold_10, 1: gold_60, 2: claimbox
    public void setType(int type) {
        this.type = type;
    }

    public GoldDialog(@NonNull Context context) {
        super(context);
    }

    public GoldDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GoldDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_10_gold);
        // Clears the default window background so only the layout itself is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView image = findViewById(R.id.dialog_gold_image1);
        // Any type other than 0, 1 or 2 keeps the image the layout already defines.
        if(type == 0){
            image.setImageResource(R.drawable.gold_10);
        }else if(type ==1){
            image.setImageResource(R.drawable.gold_60);
        }else if(type == 2){
            image.setImageResource(R.drawable.claimbox);
        }

    }
}
