/*
 * Binds a list of Fruit items to RecyclerView rows. The constructor stores the list,
 * onCreateViewHolder inflates the row layout and keeps its three views in a ViewHolder, and
 * onBindViewHolder fills those views from the item at the position asked for. getItemCount reports
 * the list size, so the list must not be null.
 */
package com.example.administrator.crossingschool.my;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.my.Utils.Fruit;

import java.util.List;

public class FruitAdapter extends RecyclerView.Adapter<FruitAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; changes to the list reach the screen only after the adapter
     * is notified.
     */
    private List<Fruit> mFruitList;

    /**
     * Looks up the three row views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TitleNumber;
        ImageView RightOrWrong;
        TextView Fraction;


        public ViewHolder(View view) {
            super(view);

            TitleNumber = view.findViewById(R.id.item_bjlive_text1);
            RightOrWrong = view.findViewById(R.id.item_bjlive_image1);
            Fraction = view.findViewById(R.id.item_bjlive_text2);

        }

    }

    public FruitAdapter(List<Fruit> fruitList) {
        mFruitList = fruitList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Fruit fruit = mFruitList.get(position);
        if (fruit != null) {
            if (Boolean.FALSE.equals(fruit.getRightOrWrong())) {
            }
            if (Boolean.TRUE.equals(fruit.getRightOrWrong())) {
            }
        }

        // Puts the item's title number between two fixed characters; a title number of 3 gives
        // 第3题.
        holder.TitleNumber.setText("第" + fruit.getTitleNumber() + "题");

        // Every row gets the same drawable, whatever getRightOrWrong returns.
        holder.RightOrWrong.setImageResource(R.drawable.about_back);
        holder.Fraction.setText(fruit.getFraction());

    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

}
