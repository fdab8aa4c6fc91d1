/*
 * A relative layout meant to hold a red and a blue list: the three-argument constructor stores a
 * context and two item lists, and init inflates view_pk_all into this view and binds its two
 * ListViews.
 */
package com.example.administrator.crossingschool.weex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;

import java.util.List;

public class PKAllView extends RelativeLayout{
    private Context mContext ;
    private List<Object> redlist;
    private List<Object> bluelist;
    private ListView redList;
    private ListView blueList;

    /**
     * Does not call init, so the ListView fields stay null until the caller invokes it.
     */
    public PKAllView(Context mContext, List<Object> r,List<Object> b) {
        super(mContext);
        this.mContext = mContext;
        this.redlist = r;
        this.bluelist = b;

    }

    /**
     * This and the two constructors below leave mContext null, while init passes mContext to
     * LayoutInflater.from; only the three-argument constructor prepares it for init.
     */
    public PKAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PKAllView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(){
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById can find them next.
        LayoutInflater.from(mContext).inflate(R.layout.view_pk_all,this,true);
        redList = (ListView) findViewById(R.id.view_pk_all_red);
        blueList = (ListView) findViewById(R.id.view_pk_all_blue);

    }
}
