// Replacement for EasyRefreshLayout (not served by any registry): wraps one scrolling child; pulling down at its top fires onRefreshing, moving the finger up at its end fires onLoadMore.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {
    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private final int triggerDistance;
    private final TextView header;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean pullToRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float moveY;
    private boolean pulling;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != header) return getChildAt(i);
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        pullToRefresh = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh) autoRefresh();
        else refreshComplete();
    }

    public void autoRefresh() {
        autoRefresh(0);
    }

    public void autoRefresh(long delay) {
        postDelayed(this::startRefresh, delay);
    }

    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        View child = content();
        if (child != null) child.setTranslationY(0);
    }

    public void loadMoreComplete() {
        loading = false;
    }

    private void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        View child = content();
        if (child != null) child.setTranslationY(triggerDistance);
        for (EasyEvent e : new ArrayList<>(events)) e.onRefreshing();
    }

    private void startLoadMore() {
        if (loadModel != LoadModel.COMMON_MODEL || loading || refreshing) return;
        loading = true;
        for (EasyEvent e : new ArrayList<>(events)) e.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullToRefresh && !child.canScrollVertically(-1)) {
                    pulling = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Load-more: a finger moving up while the child can scroll no further down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) moveY = ev.getY();
        else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            View child = content();
            if (ev.getY() - moveY < -touchSlop && child != null && !child.canScrollVertically(1)) startLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) return super.onTouchEvent(ev);
        View child = content();
        float dy = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(dy);
                header.setText(dy >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                header.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (dy >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) startRefresh();
                else refreshComplete();
                break;
        }
        return true;
    }
}
