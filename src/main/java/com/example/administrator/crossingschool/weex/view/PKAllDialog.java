/*
 * Shows the final result of a red-versus-blue contest: a list of users for each team, a digit
 * image for each team's score and an image for the winner. play reads everything from the entity
 * given to the two-argument constructor. It stores the larger team size in
 * PKAllDialogUtil.PKAllDialoglistviewsize, links the scrolling of the two lists, then sets one
 * adapter per team. The close button is the only click handled, and it forwards to
 * CallBackUtils.doCallBackMethod.
 */
package com.example.administrator.crossingschool.weex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.weex.Adapter.RedPKListAdapter;
import com.example.administrator.crossingschool.weex.Entity.PKAllEntity;
import com.example.administrator.crossingschool.weex.util.CallBackUtils;
import com.example.administrator.crossingschool.weex.util.PKAllDialogUtil;

public class PKAllDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private PKAllEntity pkAllEntity;

    private ListView dialog_pk_all_red_listview;
    private ListView dialog_pk_all_blue_listview;
    private ImageView dialog_red_team;
    private ImageView dialog_blue_team;
    /**
     * The only view registered with this dialog's onClick.
     */
    private ImageView dialog_pre_entry_close;
    private ImageView dialog_pk_all_team;

    /**
     * init() calls play(), which reads pkAllEntity, only when pkAllEntity is set; the
     * other constructors never set it.
     */
    public PKAllDialog(@NonNull Context mContext,PKAllEntity p) {
        super(mContext);
        this.mContext=mContext;
        this.pkAllEntity=p;
        init();
    }

    /**
     * Besides leaving pkAllEntity null, this constructor and the protected one leave mContext
     * null.
     */
    public PKAllDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PKAllDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    //定义一个回调接口
    public interface CallBack1{
        void doSomeThing(String s);
    }

    /**
     * Binds the views and wires the close button for every constructor; the data-driven part is
     * left to play.
     */
    public void init() {
        setContentView(R.layout.dialog_pk_all);
        dialog_pk_all_red_listview = (ListView) findViewById(R.id.dialog_pk_all_red_listview);
        dialog_pk_all_blue_listview = (ListView) findViewById(R.id.dialog_pk_all_blue_listview);
        dialog_red_team = (ImageView) findViewById(R.id.dialog_red_team);
        dialog_blue_team = (ImageView) findViewById(R.id.dialog_blue_team);
        dialog_pre_entry_close = (ImageView) findViewById(R.id.dialog_pre_entry_close);
        dialog_pk_all_team = (ImageView) findViewById(R.id.dialog_pk_all_team);
        //设置点击事件
        dialog_pre_entry_close.setOnClickListener(this);

        if (pkAllEntity != null) {
            play();
        }
    }

    /**
     * Requires getData() and both user lists to be non-null, since each is dereferenced without
     * checks.
     */
    public void play(){
        //首先比较两只team用户数量,并把较大的放入
        if (pkAllEntity.getData().getRedUser().size()>=pkAllEntity.getData().getBlueUser().size()){
            PKAllDialogUtil.PKAllDialoglistviewsize = pkAllEntity.getData().getRedUser().size();
        }else {
            PKAllDialogUtil.PKAllDialoglistviewsize = pkAllEntity.getData().getBlueUser().size();
        }
        setListViewOnTouchAndScrollListener(dialog_pk_all_red_listview,dialog_pk_all_blue_listview);
        setScore(dialog_red_team,pkAllEntity.getData().getRedTeam());
        setScore(dialog_blue_team,pkAllEntity.getData().getBlueTeam());
        // Only the exact strings "red" and "blue" select a team image; any other value gets
        // bifen_win_ping, and a null value throws NullPointerException at this equals call.
        if (pkAllEntity.getData().getWin().equals("red")){
            dialog_pk_all_team.setImageResource(R.drawable.bifen_win_red);
        }else if (pkAllEntity.getData().getWin().equals("blue")){
            dialog_pk_all_team.setImageResource(R.drawable.bifen_win_blue);
        }else{
            dialog_pk_all_team.setImageResource(R.drawable.bifen_win_ping);
        }
        // Both teams use the same adapter class, each given its own user list.
        RedPKListAdapter redPKListAdapter = new RedPKListAdapter(mContext,pkAllEntity.getData().getRedUser());
        dialog_pk_all_red_listview.setAdapter(redPKListAdapter);
        RedPKListAdapter bluePKListAdapter = new RedPKListAdapter(mContext,pkAllEntity.getData().getBlueUser());
        dialog_pk_all_blue_listview.setAdapter(bluePKListAdapter);

    }

    /**
     * Maps a score of 0 to 9 to the matching digit drawable; any other value, such as 10 or -1,
     * leaves score at 0 and passes 0 as the resource id.
     */
    public void setScore(ImageView scoreView,int teamScore) {
        int score = 0;
        switch(teamScore){
            case 0:score = R.drawable.bifen_0;break;
            case 1:score = R.drawable.bifen_1;break;
            case 2:score = R.drawable.bifen_2;break;
            case 3:score = R.drawable.bifen_3;break;
            case 4:score = R.drawable.bifen_4;break;
            case 5:score = R.drawable.bifen_5;break;
            case 6:score = R.drawable.bifen_6;break;
            case 7:score = R.drawable.bifen_7;break;
            case 8:score = R.drawable.bifen_8;break;
            case 9:score = R.drawable.bifen_9;break;
        }
        scoreView.setImageResource(score);
    }

    public void setBlueScore(ImageView blueScore,int teamScore) {
    }

    /**
     * In play, lv1 is the red list and lv2 the blue one. Each list's listener copies its first
     * visible position and that row's top offset onto the other list, so both scroll as one.
     */
    public void setListViewOnTouchAndScrollListener(final ListView lv1, final ListView lv2) {//使用方式为在适配器绑定完成数据之后
        //为两（lv1,lv2）设置OnScrollListener监听器
        lv2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {//监听滚动状态改变
                // Only states 0 and 1 (AbsListView's idle and touch-scroll constants) resync;
                // state 2, a fling, is ignored here and handled by onScroll.
                if(arg1==0 || arg1==1){
                    View subView = arg0.getChildAt(0);
                    if(subView !=null){
                        int top = subView.getTop();//顶头部的边缘已滚动出屏幕
                        // Copies lv2's first visible position and row offset onto lv1 only when
                        // the two offsets differ.
                        int lv1Top = lv1.getChildAt(0).getTop();
                        int index = arg0.getFirstVisiblePosition();
                        if(top !=lv1Top){
                            lv1.setSelectionFromTop(index, top);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {//监听滚动状态..
                View subView = arg0.getChildAt(0);
                if(subView !=null){
                    int top = subView.getTop();//顶头部的边缘已滚动出屏幕
                    int lv1Top = 0;
                    // lv1's offset is read only when it has children; otherwise 0 is
                    // compared.
                    if(lv1.getChildCount() >0){ lv1Top = lv1.getChildAt(0).getTop();}
                    // A 7-pixel tolerance limits feedback between the two listeners: with lv1Top
                    // 0, a top of -5 changes nothing, while -8 satisfies -7 >= -8 and resyncs both
                    // lists to position arg1.
                    if((lv1Top -7 >=top || top >=(lv1Top +7))){//lv1暂停或touch状态中
                        lv1.setSelectionFromTop(arg1, top);
                        lv2.setSelectionFromTop(arg1, top);//连动lv2
                    }
                }
            }
        });

        // Mirrors the lv2 listener for scrolls that start on lv1.
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                // Stays 0 when lv2 has no visible rows, so any non-zero top on lv1 triggers a
                // resync.
                int selectionTop = 0;
                if(arg1==0 || arg1==1){
                    View subView = arg0.getChildAt(0);
                    if(subView !=null){
                        int top = subView.getTop();//顶头部的边缘已滚动出屏幕
                        if(lv2.getChildCount() >0){ selectionTop = lv2.getChildAt(0).getTop();}
                        int index = arg0.getFirstVisiblePosition();
                        // Unlike the lv2 listener, both lists are reset to the same position and
                        // offset, not only the other one.
                        if(top !=selectionTop){
                            lv1.setSelectionFromTop(index, top);
                            lv2.setSelectionFromTop(index,top);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
                View subView = arg0.getChildAt(0);
                if(subView != null){
                    int top = subView.getTop();//顶头部的边缘
                    // Unlike the lv2 listener, this resyncs lv2 whenever its position or offset
                    // differs, with no threshold.
                    View lv2First = lv2.getChildAt(0);
                    if (lv2.getFirstVisiblePosition() != arg1 || lv2First == null || lv2First.getTop() != top) {
                        lv2.setSelectionFromTop(arg1, top);
                    }
                }
            }
        });
    }

    public void setTwoListAllListener(ListView lv1,ListView lv2) {
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through without action.
        switch (v.getId()){
            case R.id.dialog_pre_entry_close:
                CallBackUtils.doCallBackMethod();
                break;
       }
    }
}
