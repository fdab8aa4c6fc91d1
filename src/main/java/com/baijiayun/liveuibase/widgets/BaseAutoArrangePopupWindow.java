/*
 * Builds an anchored popup that lays out clickable image or text items in rows grouped by each
 * item's checkValue, tracks which ones are checked, and places itself beside an anchor view within
 * the screen or a limit view. A subclass supplies items through setResSets or
 * setResSetsMergeColors, may set padding, shadow and select mode, then calls createView, which
 * builds the ScrollView grid (generateView, generateLineItem, generateHolders) and wraps it in an
 * optional shadow layer. Showing goes through showWithViewOfDirection, which picks a side from the
 * free space (getAnchor2limit) and the needed size (getRequestSize), then computes offsets
 * (initMyOffset, getOffsetToRootAnchor). Popups linked by setChild share one root anchor and
 * direction: a child adds its parent's offsets, and dismissing a parent also dismisses its child.
 */
package com.baijiayun.liveuibase.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.utils.ShadowUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class BaseAutoArrangePopupWindow extends PopupWindow implements LifecycleObserver {
    protected Context context;

    /**
     * Maps a group id (a ResSet's checkValue) to that group's row and item sizes in pixels. The
     * constructor seeds only DEFAULT_GROUP_ID; every other group id used by an item must be added
     * in initViewDataHashMap, because getNowItemData looks groups up here and uses the result
     * directly.
     */
    protected HashMap<Integer,GroupViewData> viewDataHashMap;

    /**
     * Parallel to resSets: slot i holds the ImageView or TextView built for resSets[i], and stays
     * null for disabled entries.
     */
    private View[] items;
    private ResSet[] resSets;
    
    /**
     * Padding in pixels, in the order left, top, right, bottom; createView() adds the left and
     * right values to the content width.
     */
    private int[] contentPadding;
    
    /**
     * Chooses which row of getRequestSize is used: VERTICAL reads row 0 (beside the anchor),
     * HORIZONTAL reads row 1 (above or below it).
     */
    private int directionMode = VERTICAL;
    
    private int selectMode = SINGLE;

    /**
     * In SINGLE mode, slot 0 holds the checked index, or -1 for none. In GROUP_SINGLE mode there
     * is one slot per distinct group, filled in the order the groups are first clicked.
     */
    private int[] lastChecked;

    /**
     * Gap in pixels between anchor and popup, counted both in the space requested and in the
     * offsets.
     */
    private int marginToAnchor = 0;

    /**
     * Direction resolved by the last show. A child reads it through getLastShowDirection so that
     * it opens on the same side as its parent.
     */
    private int lastShowDirection = CENTER_ZERO;
    
    /**
     * When set and still referenced, the free space around the anchor is measured to this view's
     * edges instead of the screen's.
     */
    private WeakReference<View> limitView;

    //给带阴影的window提供一个包裹容器
    private boolean showShadow = true;

    /**
     * Layer sized by constraints to exactly cover the content view; it carries the shadow drawn by
     * ShadowUtil.
     */
    protected RelativeLayout shadowContainer = null;

    protected BaseAutoArrangePopupWindow mChild = null;

    /**
     * View the popup is actually dropped from. For a child this is the parent's root anchor, which
     * is why a child's offsets include the parent's.
     */
    private View rootAnchor;

    /**
     * Pixel offset from the anchor computed by initMyOffset; it is rebuilt on every show.
     */
    private int[] myOffset;

    protected BaseAutoArrangePopupWindow mParent = null;

    /**
     * Whether the content was built by the default grid builder; an empty default grid is never
     * shown.
     */
    private boolean isDefaultView = true;

    /**
     * Set by setResSetsMergeColors. It enables the one-time preselection in initColorsSelect.
     */
    private boolean hasColors = false;

    /**
     * Palette appended, in this order, as the last entries of resSets. handleColorAllChangeRst
     * depends on both that tail position and this order.
     */
    private int[] colorIds = {
            R.color.base_toolbar_orange_1,
            R.color.base_toolbar_orange_2,
            R.color.base_toolbar_yellow,
            R.color.base_toolbar_red,
            R.color.base_toolbar_blue,
            R.color.base_toolbar_blue_2,
            R.color.base_toolbar_blue_3,
            R.color.base_toolbar_pink,
            R.color.base_toolbar_brown,
            R.color.base_toolbar_green_1,
            R.color.base_toolbar_green_2,
            R.color.base_toolbar_purple,
            R.color.base_toolbar_white,
            R.color.base_toolbar_gray_1,
            R.color.base_toolbar_gray_2,
            R.color.base_toolbar_black,
    };

    //弹窗背景色
    @ColorInt
    protected int contentViewBgColor = 0;

    /**
     * Caption color for the text shown under image items; the default is opaque black.
     */
    @ColorInt
    protected int descriptionTextColor = 0xff000000;

    /**
     * Direction codes: the sign picks the vertical side (positive above the anchor, negative
     * below) and the magnitude picks the horizontal side (1 left, 2 right). 0 means a plain
     * drop-down.
     */
    protected static final int RIGHT_TOP = 2;

    protected static final int LEFT_TOP = 1;

    protected static final int CENTER_ZERO = 0;

    protected static final int RIGHT_BOTTOM = -2;

    protected static final int LEFT_BOTTOM = -1;

    /**
     * Select mode in which one item per group can be checked at a time.
     */
    protected static final int  GROUP_SINGLE= 3;

    //某些弹窗自适应模式
    private int autoMeasureDefaultDirection = 0;

    /**
     * 横向优先
     */
    protected static final int VERTICAL = 2;

    /**
     * 纵向优先
     */
    protected static final int HORIZONTAL = 1;

    protected static final int COMMON_CUSTOM_ITEM_SIZE = 32;

    protected static final int COMMON_CUSTOM_COLORS_ITEM_SIZE = 24;

    protected static final int SINGLE = 1;

    /**
     * In this mode a click toggles the item's checkValue between 1 and 0 and swaps its drawable to
     * match.
     */
    protected static final int MULTIPLE = 2;

    /**
     * Makes initColorsSelect run only before the first show.
     */
    boolean isFirstShow = true;

    /**
     * Calls initColor first, then registers the default group: a 166x66 dp row of 50x50 dp items,
     * 3 per row. It observes the activity lifecycle only when the context is an AppCompatActivity,
     * so that onDestroy can dismiss the popup.
     */
    public BaseAutoArrangePopupWindow(Context context){
        super(context);
        this.context = context;
        initColor();

        viewDataHashMap = new HashMap<>();
        viewDataHashMap.put(ResSet.DEFAULT_GROUP_ID,new GroupViewData(context, 166, 66, 50, 50, 3));

        contentPadding  = new int[4];
        Arrays.fill(contentPadding,0);
        if (context instanceof AppCompatActivity){
            lifecycle = ((AppCompatActivity)context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    protected abstract void initColor();

    protected abstract void initViewDataHashMap();

    public abstract void show(View anchor);

    /**
     * Extra distance in pixels, set in dp through initCustomOffset. It is added when the matching
     * offset is non-negative and subtracted when negative, so it always pushes the popup further
     * from the anchor.
     */
    private int customOffsetX = 0;

    private int customOffsetY=0;

    /**
     * Builds the default layout: a ScrollView holding a vertical LinearLayout with a rounded
     * background. The width is the widest group row plus left and right padding, for example a 166
     * dp row plus 8 px on each side. Nothing is built when there are no items.
     */
    protected void createView() {
        if (resSets == null || resSets.length == 0){
            return;
        }
        // SINGLE mode needs exactly one slot, so this replaces the per-group slots that setResSets
        // allocated.
        if (selectMode == SINGLE || lastChecked == null){
            lastChecked = new int[1];
            lastChecked[0] = -1;
        }
        // Runs after the slot reset and before the width loop, so groups added by the subclass are
        // counted in the width.
        initViewDataHashMap();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout contentLayout = new LinearLayout(context);
        int lineWidth = 0;
        for (GroupViewData viewData : viewDataHashMap.values()) {
            lineWidth = Math.max(viewData.lineWidth, lineWidth);
        }
        ConstraintLayout.LayoutParams lp =
                new ConstraintLayout.LayoutParams(lineWidth + contentPadding[0]+ contentPadding[2], ConstraintLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(lp);
        // 设置背景
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(contentViewBgColor);
        backgroundDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius));
        contentLayout.setBackground(backgroundDrawable);
        contentLayout.setPadding(contentPadding[0],contentPadding[1],contentPadding[2],contentPadding[3]);
        scrollView.addView(contentLayout);
        createView(scrollView, true);
    }
    
    /**
     * Installs contentView as the popup's content, wrapped with an 8 dp padded shadow layer when
     * showShadow is set. With isDefaultView true, contentView must be a ViewGroup whose first
     * child is the LinearLayout to fill with items. Outside-touchable plus a non-null background
     * lets outside touches reach the interceptor.
     */
    protected void createView(View contentView,boolean isDefaultView){
        if(showShadow){
            ConstraintLayout clContent = new ConstraintLayout(context);
            ViewGroup.LayoutParams clLayoutParam =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            clContent.setLayoutParams(clLayoutParam);

            // The shadow layer is constrained to this id, so the content view needs one.
            if (contentView.getId() == View.NO_ID)
                contentView.setId(View.generateViewId());

            shadowContainer = new RelativeLayout(context);
            clContent.setPadding(DisplayUtils.dip2px(context, 8),DisplayUtils.dip2px(context, 8),DisplayUtils.dip2px(context, 8),DisplayUtils.dip2px(context, 8));
            clContent.addView(contentView);
            clContent.addView(shadowContainer);

            // In ConstraintLayout a 0 size means match constraints, so the shadow layer spans the
            // content view's four edges exactly.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0,0);
            lp.startToStart = contentView.getId();
            lp.endToEnd = contentView.getId();
            lp.topToTop = contentView.getId();
            lp.bottomToBottom = contentView.getId();
            shadowContainer.setLayoutParams(lp);
            ShadowUtil.setViewBoundShadow(shadowContainer);
            setContentView(clContent);
        }else
            setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        if(isDefaultView)
            generateView((LinearLayout) ((ViewGroup)contentView).getChildAt(0));
        this.isDefaultView = isDefaultView;
        initTouchListener();
    }

    /**
     * Walks resSets in order, skipping disabled entries, and packs items into rows of
     * maxNumInPerLine. A row closes when it is full or when the group changes. A closed row is
     * padded with holders and appended, and a group change also appends a 1 dp divider. Example: 7
     * enabled default items at 3 per row give rows of 3, 3, and 1 plus 2 holders. Groups that
     * alternate in the array produce a divider at every switch.
     */
    protected void generateView(LinearLayout contentLayout) {
        // Group id of the row being filled, starting from the first item's group.
        final int[] split = {0};
        split[0] = resSets[0].checkValue;
        int lineCounts = getNowItemData(0).maxNumInPerLine;
        ConstraintLayout lineLayout = null;
        for (int i = 0; i < resSets.length; i++) {
            if (!resSets[i].isEnable){
                continue;
            }
            // A new row is needed when none exists yet, when the current row holds a multiple of
            // lineCounts children, or when this item's group differs from a non-empty row's group.
            if (lineLayout == null ||
                    lineLayout.getChildCount() % lineCounts == 0 ||
                    (split[0]!= resSets[i].checkValue && lineLayout.getChildCount()!=0)){
                // Pads the finished row using the previous index's group sizes. On the first pass
                // the row is null, and generateHolders returns without doing anything.
                generateHolders(lineLayout,i-1);
                if (lineLayout !=null)
                    contentLayout.addView(lineLayout);
                if (split[0]!= resSets[i].checkValue){
                    // 分组分割线
                    View splitView = new View(context);
                    LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dip2px(context, 1f));
                    splitLp.setMarginStart(DisplayUtils.dip2px(context, 10f));
                    splitLp.setMarginEnd(DisplayUtils.dip2px(context, 10f));
                    splitView.setLayoutParams(splitLp);
                    splitView.setBackgroundColor(getColor(R.color.base_divider_line));
                    contentLayout.addView(splitView);
                    split[0] = resSets[i].checkValue;
                    // The per-row count switches to the new group's value only when a divider is
                    // inserted.
                    lineCounts = getNowItemData(i).maxNumInPerLine;
                }
                lineLayout = new ConstraintLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getNowItemData(i).lineWidth, getNowItemData(i).lineHeight);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lineLayout.setLayoutParams(lp);
            }
            View itemHost = generateLineItem(lineLayout,i,false);
            if (itemHost instanceof LinearLayout){
                LinearLayout itemLayout = (LinearLayout)itemHost;
                int itemSize = getNowItemData(i).itemWidth;
                if (resSets[i].displayMode == ResSet.DISPLAY_IMG_MODE){
                    ImageView itemImageView = new ImageView(context);
                    itemImageView.setLayoutParams(new LinearLayout.LayoutParams(itemSize,itemSize));
                    itemImageView.setImageDrawable(resSets[i].drawableNormal);
                    itemImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    itemLayout.addView(itemImageView);
                    items[i] = itemImageView;
                }else {
                    TextView itemTextView = new TextView(context);
                    itemTextView.setLayoutParams(new LinearLayout.LayoutParams(itemSize,itemSize));
                    itemTextView.setGravity(Gravity.CENTER);
                    itemTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    // The text size is half the item width in pixels; for example, 50 dp at
                    // density 2 is 100 px wide, giving 50 px text.
                    itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getNowItemData(i).itemWidth >>1);
                    itemTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    itemTextView.setText(resSets[i].descriptionText);
                    itemTextView.setTextColor(resSets[i].textColor);
                    itemLayout.addView(itemTextView);
                    items[i] = itemTextView;
                }
                // A caption is added only under image items that have non-empty description text.
                if (!TextUtils.isEmpty(resSets[i].descriptionText) && resSets[i].displayMode == ResSet.DISPLAY_IMG_MODE){
                    TextView descriptionView = new TextView(context);
                    LinearLayout.LayoutParams descriptionLp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    descriptionLp.gravity = Gravity.CENTER_HORIZONTAL;
                    descriptionLp.topMargin = DisplayUtils.dip2px(context, 2);
                    descriptionView.setLayoutParams(descriptionLp);
                    descriptionView.setText(resSets[i].descriptionText);
                    descriptionView.setTextColor(descriptionTextColor);
                    descriptionView.setTextSize(12);
                    descriptionView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    itemLayout.addView(descriptionView);
                }
                // Copies the loop index into a local, so the click lambda captures the value for
                // this item.
                int index = i;
                itemLayout.setOnClickListener(v -> updateUIOfIndex(index,v));
            }
        }
        // Pads and appends the last open row, which the loop itself never appends.
        generateHolders(lineLayout,resSets.length-1);
        contentLayout.addView(lineLayout);
    }

    /**
     * Fills row i's layout with invisible plain Views until it has maxNumInPerLine children.
     * INVISIBLE keeps their space, so real items in a short row keep the same spacing as in full
     * rows. Each pass adds one child, and the count is re-read.
     */
    private void generateHolders(ConstraintLayout lineLayout, int i) {
        if(checkIndexValueInvalid(i) || lineLayout == null)
            return;

        int lineCounts = getNowItemData(i).maxNumInPerLine;
        int currentLineChilds = lineLayout.getChildCount();
        ConstraintLayout finalLineLayout = lineLayout;
        //用不可见的占位视图补满一行,便于布局
        while(currentLineChilds<lineCounts) {
            View holder = generateLineItem(finalLineLayout, i, true);
            holder.setVisibility(View.INVISIBLE);
            currentLineChilds = lineLayout.getChildCount();
        }
    }

    /**
     * Adds a cell to the row's horizontal constraint chain. The first cell starts at the parent's
     * start; each later cell starts at the previous cell's end and ends at the parent's end, while
     * the previous cell is re-pointed to end at the new cell's start. Returns a vertical, centered
     * LinearLayout for real items, or a plain View for holders; returns null when the row or
     * context is null.
     */
    private View generateLineItem(ConstraintLayout lineLayout, int i,boolean isHolder) {
        if(lineLayout == null || context == null)
            return null;
        View lastItem = lineLayout.getChildAt(lineLayout.getChildCount()-1);
        ConstraintLayout.LayoutParams clp =
                new ConstraintLayout.LayoutParams(getNowItemData(i).itemWidth, getNowItemData(i).itemHeight);
        clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (lastItem == null){
            clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            clp.startToEnd = lastItem.getId();
        }
        clp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        View item;
        if(isHolder)
            item = new View(context);
        else {
            item = new LinearLayout(context);
            ((LinearLayout)item).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout)item).setGravity(Gravity.CENTER);
        }
        item.setLayoutParams(clp);
        item.setId(View.generateViewId());
        if (lastItem != null){
            ConstraintLayout.LayoutParams lstlp = (ConstraintLayout.LayoutParams) lastItem.getLayoutParams();
            // -1 is ConstraintLayout's UNSET value; it clears the old end-to-parent link so the
            // chain can continue.
            lstlp.endToEnd = -1;
            lstlp.endToStart = item.getId();
            lastItem.setLayoutParams(lstlp);
        }
        lineLayout.addView(item);
        return item;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE && mParent == null) {
                dismiss();
            }
            return false;
        });
    }

    /**
     * Returns the size data for item i's group, or null if that group was never registered.
     */
    private GroupViewData getNowItemData(int i) {
        return viewDataHashMap.get(resSets[i].checkValue);
    }

    //优雅地更新界面
    private void updateUIOfIndex(int index, View v) {
        this.updateUIOfIndex(index, v,true);
    }
    
    //优雅地更新界面,第三个入参确定是否运行点击事件
    private void updateUIOfIndex(int index, View v,boolean opLis) {
        if (checkIndexValueInvalid(index))
            return;

        if(resSets[index].displayMode == ResSet.DISPLAY_IMG_MODE){
            ImageView imageView = (ImageView)items[index];
                if (selectMode == SINGLE){
                    if (lastChecked[0] > -1){
                        ((ImageView)items[lastChecked[0]]).setImageDrawable(resSets[lastChecked[0]].drawableNormal);
                        items[lastChecked[0]].setSelected(false);
                    }
                    if (resSets[index].drawableChecked != null)
                        imageView.setImageDrawable(resSets[index].drawableChecked);
                    imageView.setSelected(true);
                    lastChecked[0] = index;
                } else if (selectMode == MULTIPLE){
                    if(resSets[index].checkValue != 1){
                        imageView.setImageDrawable(resSets[index].drawableChecked);
                        resSets[index].checkValue = 1;
                    } else {
                        imageView.setImageDrawable(resSets[index].drawableNormal);
                        resSets[index].checkValue = 0;
                    }
                }else if(selectMode == GROUP_SINGLE){
                    for (int j = 0; j < lastChecked.length; j++) {
                        if(lastChecked[j] == -1){
                            lastChecked[j] = index;
                            break;
                        }else if(resSets[lastChecked[j]].checkValue == resSets[index].checkValue){
                            ((ImageView)items[lastChecked[j]]).setImageDrawable(resSets[lastChecked[j]].drawableNormal);
                            lastChecked[j] = index;
                            break;
                        }
                    }
                    if (resSets[index].drawableChecked != null)
                        imageView.setImageDrawable(resSets[index].drawableChecked);
                }

        }
        // opLis is false for programmatic selection through updateCheckedIndex, so the item's
        // listener is not called in that case.
        if(opLis)
            resSets[index].onClickListener.onClick(v);

    }

    /**
     * Values are in pixels and are read only when createView() runs, so this must be called before
     * it.
     */
    protected void setContentPadding(int left,int top,int right,int bottom){
        if(this.contentPadding==null)
            contentPadding = new int[4];

        contentPadding[0] = left;
        contentPadding[1] = top;
        contentPadding[2] = right;
        contentPadding[3] = bottom;
    }

    /**
     * Null is ignored. Allocates one view slot per item, and one checked slot per distinct group,
     * each set to -1. For example, groups {-1, -1, 5, 5, 7} give 3 slots.
     */
    protected void setResSets(ResSet[] resSets) {
        if(resSets == null)
            return;
        this.items = new View[resSets.length];
        this.resSets = resSets;
        List<Integer> typeList = new ArrayList<>();
        for (ResSet resSet : resSets) {
            if(!typeList.contains(resSet.checkValue))
                typeList.add(resSet.checkValue);
        }
        this.lastChecked = new int[typeList.size()];
        Arrays.fill(lastChecked,-1);
    }

    /**
     * Read only by createView, so it must be set before the view is built.
     */
    public void setShowShadow(boolean showShadow){
        this.showShadow = showShadow;
    }

    @CallSuper
    protected boolean initColorsSelect() {
        if(!hasColors) return false;
        try {
            final int initSelect = 4;
            handleColorAllChangeRst(colorIds[initSelect]);
            return true ;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Accepts a color string parsed by Color.parseColor, where an empty string keeps the default
     * and an unparseable one throws, or an Integer color; any other type is ignored. It finds the
     * palette entry whose resolved color matches, falling back to entry 4. Because the palette is
     * the tail of resSets, with 3 tool items plus 16 colors a match at j = 2 checks index 19 - 16
     * + 2 = 5. No listener runs.
     */
    protected void handleColorAllChangeRst(Object data) {
        final int initSelect = 4;
        int color = colorIds[initSelect];
        if (data instanceof String){
            String colorStr = (String) data;
            if (!TextUtils.isEmpty(colorStr)){
                color = Color.parseColor(colorStr);
            }
        }else if (data instanceof Integer){
            color = ((Integer) data);
        }else
            return;

        int j=0;
        for (; j < colorIds.length; j++) {
            if(color == getColor((colorIds[j]))){
                break;
            }
        }
        updateCheckedIndex(resSets.length-colorIds.length+(j>colorIds.length-1?initSelect:j));
    }

    /**
     * Concatenates the given items, with null treated as empty, followed by one swatch per palette
     * color, all placed in groupId, then installs the result through setResSets.
     */
    protected void setResSetsMergeColors(List<ResSet> resSets, int groupId, IOnColorSelectListener listener){
        hasColors = true;
        ResSet[] colorSets = getColorResSets(groupId, listener);
        ResSet[] baseResSets = new ResSet[(resSets ==null ? 0 : resSets.size())+colorSets.length];
        for (int i=0; i < baseResSets.length; i++){
            if(i < (resSets ==null ? 0 : resSets.size()))
                baseResSets[i] = resSets.get(i);
            else
                baseResSets[i] = colorSets[i-(resSets ==null ? 0 : resSets.size())];
        }
        setResSets(baseResSets);

    }

    /**
     * Each swatch shows its color with a same-colored ring when normal and a white ring when
     * checked. Clicking it passes the resolved ARGB color, not the resource id, to the listener.
     */
    private ResSet[] getColorResSets(int groupId,IOnColorSelectListener listener){
        ResSet[] resSets = new ResSet[colorIds.length];
        for (int i = 0; i < resSets.length; i++) {
            LayerDrawable unselected = getDrawable(getColor(colorIds[i]),getColor(colorIds[i]));
            LayerDrawable selected = getDrawable(getColor(colorIds[i]),0xffffffff);
            int finalI = i;
            ResSet resSet = new ResSet(unselected, selected, groupId, "", v -> {
                int selectColor = getColor(colorIds[finalI]);
                listener.onColorSelect(selectColor);
            });
            resSets[i] = resSet;
        }

        return resSets;
    }

    /**
     * Two layers: a rounded fill with a transparent 2 dp stroke, under a transparent layer with a
     * 2 dp ring in strokeColor and half the corner radius.
     */
    private LayerDrawable getDrawable(int colorFill, int strokeColor) {
        GradientDrawable colorFillDrawable = new GradientDrawable();
        colorFillDrawable.setColor(colorFill);
        colorFillDrawable.setStroke(DisplayUtils.dip2px(context, 2), Color.TRANSPARENT);
        colorFillDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius));

        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setColor(Color.TRANSPARENT);
        strokeDrawable.setStroke(DisplayUtils.dip2px(context, 2), strokeColor);
        strokeDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius) >> 1);

        return new LayerDrawable(new Drawable[]{colorFillDrawable,strokeDrawable});
    }

    public void setContentViewBgColor(int contentViewBgColor){
        this.contentViewBgColor = contentViewBgColor;
    }

    public void setDescriptionTextColor(int descriptionTextColor) {
        this.descriptionTextColor = descriptionTextColor;
    }

    protected void setSelectMode(int selectMode){
        this.selectMode = selectMode;
    }

    /**
     * Ignores invalid indexes and non-text items. A null string or a 0 color leaves that attribute
     * unchanged, so a fully transparent color cannot be set here.
     */
    protected void updateTextView(int index, String textStr, int textColor) {
        if(checkIndexValueInvalid(index)){
            return;
        }
        if(!(items[index] instanceof TextView)){
            return;
        }
        TextView trackTextView = (TextView) items[index];

        if (textStr != null){
            trackTextView.setText(textStr);
        }
        if (textColor != 0){
            trackTextView.setTextColor(textColor);
        }
    }

    /**
     * Checks an item as if clicked, using its host cell as the view, but without running its
     * listener.
     */
    protected void updateCheckedIndex(int index){
        if(checkIndexValueInvalid(index))
            return;
        if(items[index].getParent() instanceof View)
            updateUIOfIndex(index, (View) items[index].getParent(),false);
    }

    protected Drawable getDrawable(int id){
        return getDrawable(id, false);
    }

    /**
     * With isBroder true, the drawable is layered over the toolbar's check background.
     */
    protected Drawable getDrawable(int id, boolean isBroder) {
        if (!isBroder)
            return ContextCompat.getDrawable(context, id);
        return new LayerDrawable(new Drawable[]{ContextCompat.getDrawable(context, R.drawable.tool_bar_second_check_layer_bg), ContextCompat.getDrawable(context, id)});
    }

    /**
     * Returns 0 (transparent) when the resource is missing, after printing the exception.
     */
    protected int getColor(int id){
        int color = 0x00000000;
        try{
            color = ContextCompat.getColor(context, id);
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        return color;
    }

    protected void setDirectionMode(int directionMode){
        this.directionMode = directionMode;
    }

    /**
     * Picks a direction once and caches it. It uses 1 (left) when the left space exceeds the right
     * space, otherwise 2 (right), and negates it when twice the top space is under the screen
     * height. For example, an anchor 300 px from the top of a 1920 px screen gives 600 < 1920, so
     * the popup opens below. The context must be an Activity.
     */
    protected void showAsAuto(View anchor) {
        if (autoMeasureDefaultDirection == 0){
            int[] measure = getAnchor2limit(anchor);
            if(measure[0] > measure[1]){
                autoMeasureDefaultDirection = 1;
            } else {
                autoMeasureDefaultDirection = 2;
            }
            if((measure[2] + measure[2]) < DisplayUtils.getScreenHeightPixels((Activity) context)){
                autoMeasureDefaultDirection *= -1;
            }
        }
        showWithViewOfDirection(anchor,autoMeasureDefaultDirection);
    }

    /**
     * Links both ways: this popup keeps the child, and the child gets this popup as its parent.
     * Null is ignored.
     */
    public void setChild(BaseAutoArrangePopupWindow mChild) {
        if(mChild!=null) {
            this.mChild = mChild;
            mChild.setParent(this);
        }
    }

    private void setParent(BaseAutoArrangePopupWindow mParent) {
        this.mParent = mParent;
    }

    /**
     * Calls within 200 ms of the last dismiss are dropped, as is an empty default grid. A
     * top-level popup, or a child of a centered parent, resolves its own direction against free
     * space. Any other child copies the parent's direction and root anchor.
     */
    protected void showWithViewOfDirection(View anchor, int referDirection) {
        long d = (new Date()).getTime();
        //刚dismiss后的短时间内不再显示
        if(d - lastDismissTime < 200)
            return;
        if(isDefaultView && resSets.length == 0)
            return;

        if(isFirstShow) {
            initColorsSelect();
            isFirstShow = false;
        }

        if(mParent == null || mParent.getLastShowDirection() == 0){
            if(referDirection == 0){
                rootAnchor = anchor;
            }else{
                rootAnchor = anchor;
                int[] measure_anchor = getAnchor2limit(anchor);
                int[][] requestSize = getRequestSize(anchor);

                //若左右空间不足，尝试从上下找空间
              if (Math.abs(referDirection) == LEFT_TOP &&
                      measure_anchor[0] < (directionMode == VERTICAL ? requestSize[0][0] : requestSize[1][0] )){
                    referDirection *= 2;
              }
              if (Math.abs(referDirection) == RIGHT_TOP &&
                      measure_anchor[1] < (directionMode == VERTICAL ? requestSize[0][0] : requestSize[1][0] )){
                    referDirection /= 2;
              }
              //若上下空间不足尝试从左右找空间
              if(referDirection > 0 &&
                      measure_anchor[2] < (directionMode == VERTICAL ? requestSize[0][1] : requestSize[1][1] )){
                    referDirection *= -1;
              }
              if(referDirection < 0 &&
                      measure_anchor[3] < (directionMode == VERTICAL ? requestSize[0][1] : requestSize[1][1] )){
                    referDirection *= -1;
              }
            }
        }else {
            referDirection = mParent.getLastShowDirection();
            rootAnchor = mParent.rootAnchor;
        }
        
        // Unexpected direction codes fall back to the right-bottom animation.
        switch (referDirection){
            case RIGHT_TOP:
                setAnimationStyle(R.style.PushInOutFromLeftBottom);
                break;
            case RIGHT_BOTTOM:
                setAnimationStyle(R.style.PushInOutFromLeftTop);
                break;
            case LEFT_TOP:
                setAnimationStyle(R.style.PushInOutFromRightBottom);
                break;
            case LEFT_BOTTOM:
                setAnimationStyle(R.style.PushInOutFromRightTop);
                break;
            case CENTER_ZERO:
                setAnimationStyle(R.style.PushInOutFromTop);
                break;
            default:
                setAnimationStyle(R.style.PushInOutFromRightBottom);
        }

        // Stored before initMyOffset, which reads it to choose the formulas.
        lastShowDirection = referDirection;
        initMyOffset(anchor);
        int[] offsets = getOffsetToRootAnchor();
        showAsDropDown(rootAnchor, offsets[0] + (offsets[0]>=0?customOffsetX:-customOffsetX), offsets[1] + (offsets[1]>=0?customOffsetY:-customOffsetY));
    }

    protected void initCustomOffset(int x ,int y){
        customOffsetX = DisplayUtils.dip2px(context,x);
        customOffsetY = DisplayUtils.dip2px(context,y);
    }
    
    /**
     * Measures the content with unspecified size. Row 0 needs, in x, the content width plus the
     * margin plus the child's need, and in y, how far the content is taller than the anchor. Row 1
     * needs, in x, how far the content is wider than the anchor, and in y, the content height plus
     * the margin plus the child's need. The child's need is computed recursively, with this
     * content as its anchor.
     */
    private int[][] getRequestSize(View anchor) {
        getContentView().measure(0,0);
        int[][] requestSize = new int[2][2];
        int[][] cR = mChild == null ? new int[2][2] : mChild.getRequestSize(getContentView());
        requestSize[0][0] = getContentView().getMeasuredWidth() + marginToAnchor + cR[0][0];//水平优先X轴
        requestSize[0][1] = Math.max(0,getContentView().getMeasuredHeight() - anchor.getMeasuredHeight());//水平优先Y轴
        requestSize[1][0] = Math.max(0,getContentView().getMeasuredWidth()- anchor.getMeasuredWidth());//垂直优先X轴
        requestSize[1][1] = getContentView().getMeasuredHeight() + marginToAnchor + cR[1][1];//垂直优先Y轴
        
        return requestSize;
    }

    public void initLimitView(WeakReference<View> limitView){
        this.limitView = limitView;
    }

    /**
     * Returns the free pixels left, right, above and below the anchor, measured to the screen.
     * With a live limit view, the screen area outside that view is subtracted; for an Activity
     * context, at least the status bar height is also taken from the top and at least the
     * navigation bar height from the bottom. For example, an anchor at x = 400 with the limit view
     * at x = 100 leaves 300 px on the left.
     */
    private int[] getAnchor2limit(View anchor){
        int[] local = new int[2];
        anchor.getLocationOnScreen(local);
        int[] measure_anchor = new int[4];
        measure_anchor[0] = local[0];//锚点距离屏幕左侧距离
        measure_anchor[1] = DisplayUtils.getScreenWidthPixels(context) - local[0] - anchor.getMeasuredWidth();//锚点距离屏幕右侧
        measure_anchor[2] = local[1];//锚点距离屏幕上侧
        measure_anchor[3] = DisplayUtils.getScreenHeightPixels(context) - local[1] - anchor.getMeasuredHeight();//锚点距离屏幕下侧

        if(limitView != null && limitView.get()!= null){
            local = new int[2];
            limitView.get().getLocationOnScreen(local);
            measure_anchor[0] = measure_anchor[0] - local[0];
            measure_anchor[1] = measure_anchor[1] - (DisplayUtils.getScreenWidthPixels(context) - local[0] - limitView.get().getMeasuredWidth());
            measure_anchor[2] = measure_anchor[2] - Math.max(local[1], context instanceof Activity ? DisplayUtils.getStatusBarHeight((Activity) context) : 0);
            measure_anchor[3] = measure_anchor[3] - (context instanceof Activity ? (Math.max(DisplayUtils.getScreenHeightPixels(context) - local[1] - limitView.get().getMeasuredHeight(),DisplayUtils.getNavigationBarHeight((Activity) context))) : 0);
        }
        return measure_anchor;
    }

    /**
     * Offsets are relative to the anchor's bottom-left corner, as showAsDropDown uses. In VERTICAL
     * mode the popup sits beside the anchor, with its bottom or top edge aligned to the anchor's.
     * In HORIZONTAL mode it sits above or below the anchor, aligned to the anchor's right edge
     * (left directions) or left edge (right directions). Any shortfall in space is folded in
     * through getRealOffset.
     */
    private void initMyOffset(View anchor){
        int[] maxSpace = getAnchor2limit(anchor);
        int[][] requestSize = getRequestSize(anchor);
        myOffset = new int[2];
        int conX = getContentView().getMeasuredWidth();
        int conY = getContentView().getMeasuredHeight();
        myOffset[0] = Math.abs(lastShowDirection) == LEFT_TOP ?
                (directionMode == VERTICAL ?
                        (conX+marginToAnchor+ getRealOffset(requestSize[0][0],maxSpace[0]))*-1 :
                        (conX-anchor.getMeasuredWidth())*-1 - getRealOffset(requestSize[1][0],maxSpace[0])
                )
                : (directionMode == VERTICAL ?
                anchor.getMeasuredWidth() + marginToAnchor + getRealOffset(requestSize[0][0],maxSpace[1])
                : getRealOffset(requestSize[1][0],maxSpace[1])) ;
        myOffset[1] = lastShowDirection > 0 ?
                (directionMode == VERTICAL ? (conY + getRealOffset(requestSize[0][1],maxSpace[2]))*-1 :
                (conY+anchor.getMeasuredHeight() + marginToAnchor + getRealOffset(requestSize[1][1],maxSpace[2]))*-1)
                : (directionMode == VERTICAL ? anchor.getMeasuredHeight()*-1 + getRealOffset(requestSize[0][1],maxSpace[3])
                : marginToAnchor + getRealOffset(requestSize[1][1],maxSpace[3]));
    }

    /**
     * Returns 0 when the space suffices, otherwise the negative shortfall; for example, 300 px
     * needed with 250 px free gives -50, which moves the popup 50 px back into the available
     * space.
     */
    private int getRealOffset(int request,int real){
        return Math.min(0, real - request);
    }

    /**
     * A centered popup is raised by the root anchor's height, so its top lines up with the
     * anchor's top. A child adds its parent's offset plus the parent's height. The field is
     * changed in place, but initMyOffset rebuilds it on every show, so the additions do not build
     * up.
     */
    private int[] getOffsetToRootAnchor(){
        int[] myOffset;
        if (lastShowDirection == CENTER_ZERO){
            myOffset = new int[2];
            rootAnchor.measure(0,0);
            myOffset[1] = -(rootAnchor.getMeasuredHeight());
        }
        else {
            myOffset = this.myOffset;
            if (mParent != null){
                myOffset[0] = myOffset[0] + mParent.myOffset[0];
                myOffset[1] = myOffset[1] + (mParent.myOffset[1] + mParent.getContentView().getMeasuredHeight());
            }
        }
        return myOffset;
    }

    private int getLastShowDirection(){
        return lastShowDirection;
    }
    
    /**
     * Also returns true when setResSets has not been called yet.
     */
    private boolean checkIndexValueInvalid(int index) {
        if(items == null || index<0 || index>items.length-1)
            return true;
        return false;
    }

    /**
     * Describes one item: its drawables or text, its group (checkValue), and the listener run on
     * click.
     */
    public static class ResSet {
        //默认占位组id
        public static final int DEFAULT_GROUP_ID = -1;
        static final int DISPLAY_IMG_MODE = 1;
        static final int DISPLAY_TEXT_MODE = 2;
        int displayMode = DISPLAY_IMG_MODE;
        Drawable drawableNormal;
        Drawable drawableChecked;
        /**
         * Group id used to look up sizes and the selection slot; MULTIPLE mode overwrites it with
         * 1 or 0.
         */
        int checkValue;
        String descriptionText;
        View.OnClickListener onClickListener;
        int textColor;

        /**
         * Disabled entries get no view and no click handling; this must be set before createView.
         */
        public boolean isEnable = true;


        /**
         *
         * @param displayMode 展示模式 1为图片 2为文本
         * @param descriptionText 描述文字
         */
        private ResSet(Drawable drawableNormal, Drawable drawableChecked, int checkValue, int displayMode,String descriptionText,int textColor, View.OnClickListener onClickListener) {
            this.drawableNormal = drawableNormal;
            this.drawableChecked = drawableChecked;
            this.displayMode = displayMode;
            this.checkValue = checkValue;
            this.descriptionText = descriptionText;
            this.textColor = textColor;
            this.onClickListener = onClickListener;
        }

        /**
         * An image item in the default group with no checked drawable, so clicking it only marks
         * it selected.
         */
        public ResSet(Drawable drawableNormal,String descriptionText, View.OnClickListener onClickListener) {
            this(drawableNormal, null, DEFAULT_GROUP_ID, DISPLAY_IMG_MODE, descriptionText, 0, onClickListener);
        }

        public ResSet(Drawable drawableNormal, Drawable drawableChecked, int checkValue, String descriptionText, View.OnClickListener onClickListener) {
            this(drawableNormal, drawableChecked, checkValue, DISPLAY_IMG_MODE, descriptionText, 0, onClickListener);
        }

        /**
         * A text item in the default group; clicking it runs the listener without changing its
         * look.
         */
        public ResSet(String descriptionText,int textColor, View.OnClickListener onClickListener) {
            this(null, null, DEFAULT_GROUP_ID, DISPLAY_TEXT_MODE, descriptionText, textColor, onClickListener);
        }
    }

    /**
     * The sizes are given in dp and stored in pixels; maxNumInPerLine is a plain count.
     */
    public static class GroupViewData{
        int lineWidth;
        int lineHeight;
        int itemWidth;
        int itemHeight;
        int maxNumInPerLine;

        public GroupViewData(Context context, int lineWidth, int lineHeight, int itemWidth, int itemHeight,int maxNumInPerLine) {
            this.lineWidth = DisplayUtils.dip2px(context, lineWidth);
            this.lineHeight = DisplayUtils.dip2px(context, lineHeight);
            this.itemWidth = DisplayUtils.dip2px(context, itemWidth);
            this.itemHeight = DisplayUtils.dip2px(context, itemHeight);
            this.maxNumInPerLine = maxNumInPerLine;
        }
    }

    private Lifecycle lifecycle;
    /**
     * Stops observing, dismisses this popup (and through dismiss, its child), and drops the
     * context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        if (lifecycle != null)
            lifecycle.removeObserver(this);
        lifecycle = null;
        dismiss();
        context = null;
    }

    /**
     * Starts at -1, so the 200 ms guard never blocks the first show.
     */
    private long lastDismissTime = -1;

    @Override
    public void dismiss() {
        lastDismissTime = (new Date()).getTime();
        if (mChild != null){
            mChild.dismiss();
        }
        super.dismiss();
    }

    /**
     * Receives the resolved color value, not a resource id.
     */
    public interface IOnColorSelectListener{
        void onColorSelect(int colorId);
    }
}
