/*
 * Shows one store item, loaded by the intent's courseId, and lets the user buy it either through a
 * cart-based cash flow or through a points flow with a color and size picker. initData reads the
 * intent extras and requests the item details. showGoodsInfo fills the views and stores the
 * course, address list, default address id and remaining credit in fields that the later order
 * intents reuse. The cash buttons open a PopupUtil window, and EventBus messages of type addtocart
 * or purchase then drive addShopcart. The points button calls getGoodType, which either opens the
 * picker dialog or goes straight to jumpToSubmitOrdersActivity, and the EventBus registration made
 * in init is undone in onDestroy.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.AddCardEntity;
import com.example.administrator.crossingschool.entity.ChooseGoodTypeEntity;
import com.example.administrator.crossingschool.entity.GoodsInfoEntity;
import com.example.administrator.crossingschool.entity.extract.CourseBean;
import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;
import com.example.administrator.crossingschool.net.api.MallApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.imageloder.MyImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.ChooseGoodColorAdapter;
import com.example.administrator.crossingschool.ui.adapter.ChooseGoodTypeAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.MyWebViewClient;
import com.example.administrator.crossingschool.util.PopupUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsInfoActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.wv_introduce)
    WebView wvIntroduce;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_badge)
    TextView tv_badge;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_score_purchase)
    TextView tvScorePurchase;
    /**
     * Null until the first successful detail response; the cash click handlers and
     * jumpToSubmitOrdersActivity check for null before using it.
     */
    private CourseBean course;
    /**
     * Item id from the intent, defaulting to 0; it is sent with every request in this screen.
     */
    private int courseId;
    /**
     * Read from the stored "user_id" preference in init, defaulting to 0 when absent.
     */
    private int userId;
    /**
     * Type of the last EventBus message; addShopcart's response handler reads it later to choose
     * between opening the order screen and only showing a toast.
     */
    private String type;
    /**
     * Filled from the detail response and forwarded unchanged as the "addressinfo" extra by both
     * order paths.
     */
    private List<UserAddressBean> userAddressList;
    /**
     * Passed on unchanged as the "defaultaddress" int extra.
     */
    private int defaultUserAddressId;
    /**
     * Parsed from the response string in showGoodsInfo; only the points path forwards it, while
     * the cart purchase path sends 0.
     */
    private float residueCredit;
    private int cartNum;
    /**
     * Purchase quantity shared by the picker dialog handlers and jumpToSubmitOrdersActivity; it
     * starts at 1, is capped at stoke, and keeps its value when the dialog is opened again.
     */
    private int number = 1;
    /**
     * Specs of the currently chosen color; it is reassigned to that label's own list, so setting
     * tags here changes the label data that the color adapter holds.
     */
    List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean> specsList = new ArrayList<>();
    /**
     * Created with the initially empty list; each color change swaps its contents through
     * replaceData.
     */
    ChooseGoodTypeAdapter chooseGoodTypeAdapter = new ChooseGoodTypeAdapter(specsList);
    /**
     * Color list adapter, rebuilt each time the picker dialog is shown.
     */
    ChooseGoodColorAdapter adapter;
    /**
     * Chosen color and size names, copied into the ShopCartBean that jumpToSubmitOrdersActivity
     * sends.
     */
    private String color = null;
    private String size = null;
    /**
     * Label and spec ids of the current choice; 0 leaves them out of the order intent, because
     * jumpToSubmitOrdersActivity only adds them when the color id is nonzero.
     */
    private int goodColorId;
    private int goodSizeId;
    /**
     * Flat list of (color index, spec index) pairs for every spec with stock, so even positions
     * hold color indices and odd positions hold spec indices; only the first pair is used.
     */
    List<Integer> integers = new ArrayList<>();
    /**
     * Indices of in-stock specs in the chosen color; the loop that fills it stops at the first
     * match, so it holds at most one entry.
     */
    List<Integer> checkBoxInxedu = new ArrayList<>();
    /**
     * Stock of the selected spec, and the upper bound that the dialog handlers apply to number.
     */
    private int stoke;
    /**
     * Relative image path from the intent; only the picker dialog uses it, while the banner uses
     * the course logo.
     */
    private String imgUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void init() {
        // Registered before any data is loaded so that messages arriving while the screen is alive
        // reach messageEventBus; onDestroy removes it again.
        EventBus.getDefault().register(this);
        userId = SPUtil.getIntExtra(this, "user_id", 0);
    }

    @Override
    protected void initData() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        courseId = getIntent().getIntExtra("courseId", 0);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);          //加横线
        // JavaScript is enabled because the item description is loaded into this view as HTML
        // content in showGoodsInfo.
        wvIntroduce.getSettings().setJavaScriptEnabled(true);
        wvIntroduce.setWebViewClient(new MyWebViewClient(wvIntroduce));
        wvIntroduce.setBackgroundColor(0); // 设置背景色
        wvIntroduce.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // Without a network the details are never requested, so course stays null and the cash
        // buttons do nothing when tapped.
        if(Utils.isNetworkAvailable(this)){
            getInfoData();
        } else {
            Toast.makeText(mContext,"网络不佳，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog and fetches the item details; both onCompleted and onError dismiss
     * it, so the dialog closes on either outcome. The refreshGoods message calls this again to
     * reload the screen.
     */
    private void getInfoData() {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class,null)
                .getGoodsInfo(courseId,userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(GoodsInfoEntity entity) {
                        // A response that arrives but is marked unsuccessful only shows its
                        // message, leaving the views and fields as they were.
                        if (entity.isSuccess()) {
                            showGoodsInfo(entity);
                        } else {
                            Toast.makeText(GoodsInfoActivity.this,entity.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Copies the response into the fields that the order intents need, then picks the buttons and
     * price unit from the course sell type and fills the text, description and banner.
     */
    private void showGoodsInfo(GoodsInfoEntity entity) {
        course = entity.getEntity().getCourse();
        userAddressList = entity.getEntity().getUserAddressList();
        defaultUserAddressId = entity.getEntity().getDefaultUserAddressId();
        // The remaining credit arrives as a string and is parsed here, so a non-numeric value
        // throws NumberFormatException.
        residueCredit = Float.parseFloat(entity.getEntity().getResidueCredit());
        // The sell type that shows the ¥ label enables the purchase and add-to-cart buttons; every
        // other type shows only the points purchase button.
        if (TextUtils.equals(course.getSellType(),"UKIDStore")) {
            tvPurchase.setVisibility(View.VISIBLE);
            tvAddCart.setVisibility(View.VISIBLE);
            tvScorePurchase.setVisibility(View.GONE);
            tvLabel.setText("¥");
            // The struck-through original price appears only when it is above zero; zero or
            // negative hides the view.
            if (course.getSourcePrice() > 0) {
                tvOriginalPrice.setText("价格" + course.getSourcePrice());
            }else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        } else {
            tvPurchase.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            tvScorePurchase.setVisibility(View.VISIBLE);
            // levelUtil.live chooses which of the two unit labels is shown, both for the current
            // and for the original price.
            String unit = levelUtil.live ? "U币" : "学分";
            tvLabel.setText(unit);
            if (course.getSourcePrice() > 0) {
                String unitPrice = levelUtil.live ? "U币" : "学分";
                tvOriginalPrice.setText(unitPrice + course.getSourcePrice());
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        }
        tvTitle.setText(course.getCourseName());
        tvName.setText(course.getCourseName());
        cartNum = entity.getEntity().getShopCarNumber();
        // The badge starts from the cart count in the detail response; addShopcart later replaces
        // it with the count returned after each add.
        tv_badge.setText(""+entity.getEntity().getShopCarNumber());
        tvCurrentPrice.setText(course.getCurrentPrice()+"");
        tvSurplus.setText("剩余："+course.getStock()+"件");
        tvCount.setText("销量："+course.getBogusBuycount());
        // With a null base URL, the HTML from getContext is rendered as plain markup text.
        wvIntroduce.loadDataWithBaseURL(null,course.getContext(),"text/html","utf-8",null);
        initGoodsImages(course.getLogo());
    }

    /**
     * Splits the comma-separated logo field into image paths and prefixes each one with the image
     * host string, so "a.jpg,b.jpg" gives two banner pages; an empty or null logo leaves the
     * banner with an empty list.
     */
    private void initGoodsImages(String logo) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(logo)) {
            String[] imgs = logo.split(",");
            for (int i = 0; i < imgs.length; i++) {
                StringBuilder builder = new StringBuilder(imgs[i]).insert(0,"http://images.example");
                imgs[i] = builder.toString();
            }
            // Arrays.asList wraps the array in a fixed-size list, which setImages only reads.
            list = Arrays.asList(imgs);
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        // The banner moves on every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this screen makes its requests directly through RetrofitClient.
        return null;
    }

    /**
     * Runs on the main thread. type is saved before dispatch because addShopcart reads it when the
     * response arrives. Both addtocart and purchase parse Msg as the goods count, so a non-numeric
     * Msg throws NumberFormatException, and any other type only overwrites type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventBusMsg msg) {
        type = msg.type;
        if (TextUtils.equals(msg.type,"addtocart")) {
            addShopcart(Integer.valueOf(msg.Msg));
        } else if (TextUtils.equals(msg.type,"purchase")) {
            addShopcart(Integer.valueOf(msg.Msg));
        } else if (TextUtils.equals(msg.type,"refreshGoods")) {
            getInfoData();
        }
    }

    @OnClick({R.id.img_back, R.id.iv_cart, R.id.tv_add_cart, R.id.tv_purchase, R.id.tv_score_purchase,R.id.tv_badge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_cart:
                startActivity(new Intent(GoodsInfoActivity.this,ShoppingCartActivity.class));
                break;
            // Opens the purchase popup with the course logo, name, price and stock; the stock
            // value is passed for two separate parameters.
            case R.id.tv_purchase://立即购买
                if (course != null) {
                    new PopupUtil(this).popupWindow("下一步",course.getLogo(),course.getCourseName(),course.getCurrentPrice(),course.getStock(),course.getStock());
                }
                break;
            // Unlike the cash buttons this does not check course first; the label request uses
            // courseId, and course is only checked later in jumpToSubmitOrdersActivity.
            case R.id.tv_score_purchase:
                getGoodType();
               break;
            case R.id.tv_add_cart:     //加入购物车
                if (course != null) {
                    PopupUtil pop = new PopupUtil(this);
                    pop.popupWindow("加入购物车",course.getLogo(),course.getCourseName(),course.getCurrentPrice(),course.getStock(),course.getStock());
                }
                break;
        }
    }

    /**
     * Adds goodsNumber units of this item to the server cart. On success the badge shows the new
     * cart count; when the last message type was purchase, the added line from the response is
     * sent on to the order screen, and otherwise a confirmation toast is shown.
     */
    private void addShopcart(int goodsNumber) {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class,null)
                .addShopcart(courseId,userId,goodsNumber,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCardEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(AddCardEntity entity) {
                        if (entity.isSuccess()) {
                            tv_badge.setText(String.valueOf(entity.getEntity().getShopcarNumber()));
                            if (TextUtils.equals(type, "purchase")) {
                                List<ShopCartBean> list = new ArrayList<>();
                                // The order screen receives a list holding only the line that was
                                // just added, not the whole cart.
                                list.add(entity.getEntity().getShopInfo());
                                // Total for the added line rounded to cents, e.g. 2 goods at 15.5
                                // give 31.0 and 3 goods at 19.9 give 59.7.
                                double totalPrice = Utils.toCents(entity.getEntity().getShopInfo().getGoodsNumber() * entity.getEntity().getShopInfo().getCourse().getCurrentPrice());
                                Intent intent = new Intent(GoodsInfoActivity.this,SubmitOrdersActivity.class);
                                intent.putExtra("courseinfo", (Serializable) list);
                                intent.putExtra("addressinfo",(Serializable) userAddressList);
                                intent.putExtra("defaultaddress", defaultUserAddressId);
                                intent.putExtra("totalprice", totalPrice);
                                // The cash path sends zero remaining credit together with the cash
                                // sell type, unlike jumpToSubmitOrdersActivity, which sends
                                // residueCredit.
                                intent.putExtra("residueCredit", 0);
                                intent.putExtra("sellType", "UKIDStore");
                                startActivity(intent);
                            } else {
                                Toast.makeText(GoodsInfoActivity.this,"已加入购物车",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(GoodsInfoActivity.this,entity.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no message reaches the activity after it has
        // been torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a bottom dialog for picking a color label and a size spec. On opening, the first
     * in-stock pair is preselected; picking a color selects that color's first in-stock spec;
     * picking a spec caps number at its stock. Confirm goes to jumpToSubmitOrdersActivity unless
     * the stock label shows zero. The course and imgUrl parameters shadow the fields of the same
     * name, and storeLabelListBeanList must hold at least one label.
     */
    private void showChooseGoodColorTypeDialog(final List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean> storeLabelListBeanList,final CourseBean course,String imgUrl) {
        View view = View.inflate(this, R.layout.pop_choose_good_type, null);
        final Dialog dialog = DialogUtil.showFullDialog(this, view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView close_img = view.findViewById(R.id.close_img);       //关闭
        ImageView good_img = view.findViewById(R.id.good_img);         //商品图片
        TextView tv_money = view.findViewById(R.id.tv_money);         //当前价格
        TextView tv_original_price = view.findViewById(R.id.tv_original_price);         //原价
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);          //加横线
        final TextView tv_number = view.findViewById(R.id.tv_number);         //库存
        final TextView tv_choose_color = view.findViewById(R.id.tv_choose_color);         //颜色
        final TextView tv_choose_type = view.findViewById(R.id.tv_choose_type);         //型号
        RecyclerView color_recyclerview = view.findViewById(R.id.color_type_recyclerview);         //颜色列表
        RecyclerView type_recyclerview = view.findViewById(R.id.xinghao_type_recyclerview);         //型号列表
        final ImageView img_jian = view.findViewById(R.id.img_jian);         //减法
        final ImageView img_add = view.findViewById(R.id.img_add);         //加法
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);         //确定
        final TextView good_buy_number = view.findViewById(R.id.good_buy_number);
        // number is a field, so a quantity from an earlier opening of the dialog is shown again.
        good_buy_number.setText("" + number);
        if (TextUtils.equals(course.getSellType(),"UKIDStore")) {
            tv_money.setText("￥" + course.getCurrentPrice());
            if (course.getSourcePrice() > 0) {
                tv_original_price.setText("价格" + course.getSourcePrice());
            }else {
                tv_original_price.setVisibility(View.GONE);
            }
        } else {
            String unit = levelUtil.live ? "U币" : "学分";
            tv_money.setText(unit + course.getCurrentPrice());
            if (course.getSourcePrice() > 0) {
                tv_original_price.setText(unit + course.getSourcePrice());
            }else {
                tv_original_price.setVisibility(View.GONE);
            }
        }
        GlideImageLoader.loadImage(mContext, good_img, R.drawable.loading, "http://images.example"+imgUrl);
        //水平列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        color_recyclerview.setLayoutManager(linearLayoutManager);
        type_recyclerview.setLayoutManager(linearLayoutManager2);
        // Clears every color's selected tag before the adapter is built; the block further down
        // then marks the preselected color.
        for (int i = 0; i < storeLabelListBeanList.size(); i++) {
            storeLabelListBeanList.get(i).setTag(false);     //tag为false时是没有被选中的状态
        }
        adapter = new ChooseGoodColorAdapter(storeLabelListBeanList);
        // Selecting a color marks only that label, resets all of its specs, and searches them in
        // order for the first one with stock. For example, if number is 3 and the first in-stock
        // spec has 2 left, number becomes 2 and the plus button turns gray.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean> data = adapter.getData();
                goodColorId = data.get(position).getLabelId();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setTag(false);
                }
                data.get(position).setTag(true);
                adapter.notifyDataSetChanged();
                color = data.get(position).getLabelName();
                tv_choose_color.setText(color);
                specsList = data.get(position).getSpecsList();
                // Reset first so that a spec tag left from an earlier visit to this color is not
                // shown as selected.
                for (int i = 0; i < specsList.size(); i++) {
                    specsList.get(i).setTag(false);
                }
                // Cleared on every color click so that index 0 always refers to the spec found
                // during this click.
                checkBoxInxedu.clear();
                for (int i = 0;i < specsList.size();i++) {
                    //这个循环是为了找出第一个不为空库存的型号，然后设置成型号初始值
                    if (specsList.get(i).getSpecNum() <= 0) {
                        tv_number.setText("库存" + 0 + "件");
                    } else {
                        checkBoxInxedu.add(i);
                        // Because the list was just cleared and the loop breaks after this match,
                        // checkBoxInxedu.get(0) is the current index i.
                        specsList.get(checkBoxInxedu.get(0)).setTag(true);
                        stoke = specsList.get(checkBoxInxedu.get(0)).getSpecNum();
                        goodSizeId = specsList.get(checkBoxInxedu.get(0)).getId();
                        if (number >= stoke) {
                            number = stoke;
                        }
                        size = specsList.get(checkBoxInxedu.get(0)).getSpecName();
                        tv_choose_type.setText(size);
                        if (number == stoke) {
                            img_add.setImageDrawable(getResources().getDrawable(R.drawable.gray_add));
                            img_add.setClickable(false);
                        } else {
                            img_add.setImageDrawable(getResources().getDrawable(R.drawable.blue_add));
                            img_add.setClickable(true);
                        }
                        good_buy_number.setText("" + number);
                        tv_number.setText("库存" + specsList.get(checkBoxInxedu.get(0)).getSpecNum() + "件");
                        break;
                    }
                }
                // Shows the chosen color's specs in the size list, including the tag set on the
                // first in-stock spec.
                chooseGoodTypeAdapter.replaceData(specsList);
            }
        });
        // Selecting a size makes its stock the new cap. For example, number 3 on a spec with 5
        // left stays 3, while number 0 on a spec with 5 left becomes 1. A spec with 0 stock brings
        // number down to 0 and shows the zero stock label.
        chooseGoodTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean> data1 = adapter.getData();
                goodSizeId = data1.get(position).getId();
                stoke = data1.get(position).getSpecNum();
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).setTag(false);
                }
                data1.get(position).setTag(true);
                adapter.notifyDataSetChanged();
                size = data1.get(position).getSpecName();
                tv_choose_type.setText(size);
                if (number >= stoke) {
                    number = stoke;
                }
                if (number < 1 && stoke > 0) {
                    number = 1;
                }
                good_buy_number.setText("" + number);
                tv_number.setText("库存" + data1.get(position).getSpecNum() + "件");
                if (number == stoke) {
                    img_add.setImageDrawable(getResources().getDrawable(R.drawable.gray_add));
                    img_add.setClickable(false);
                } else {
                    img_add.setImageDrawable(getResources().getDrawable(R.drawable.blue_add));
                    img_add.setClickable(true);
                }
            }
        });
        //初始数据
        integers.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0;j < adapter.getData().get(i).getSpecsList().size();j++) {
                if (adapter.getData().get(i).getSpecsList().get(j).getSpecNum()>0) {
                    integers.add(i);
                    integers.add(j);
                }
            }
        }
        // With at least one pair, the first in-stock color and spec become the initial choice,
        // their ids and stock are stored, and both are tagged.
        if (integers.size()>0) {    //不为空的数组
            color = adapter.getData().get(integers.get(0)).getLabelName();
            size = adapter.getData().get(integers.get(0)).getSpecsList().get(integers.get(1)).getSpecName();
            tv_number.setText("库存" + adapter.getData().get(integers.get(0)).getSpecsList().get(integers.get(1)).getSpecNum() + "件");
            stoke = adapter.getData().get(integers.get(0)).getSpecsList().get(integers.get(1)).getSpecNum();
            goodColorId = adapter.getData().get(integers.get(0)).getLabelId();
            goodSizeId = adapter.getData().get(integers.get(0)).getSpecsList().get(integers.get(1)).getId();
            adapter.getData().get(integers.get(0)).setTag(true);
            adapter.getData().get(integers.get(0)).getSpecsList().get(integers.get(1)).setTag(true);
            // Shares the chosen label's spec list, so the tags cleared and set below are visible
            // through both adapters.
            specsList = adapter.getData().get(integers.get(0)).getSpecsList();
            for (int i = 0;i < specsList.size();i++) {
                specsList.get(i).setTag(false);
            }
            specsList.get(integers.get(1)).setTag(true);
            chooseGoodTypeAdapter.replaceData(specsList);
        } else {
            // With no stock anywhere, the first color and its first spec are shown with their zero
            // stock, nothing is tagged and the ids keep earlier values; this reads index 0, so the
            // first label needs a non-empty spec list.
            color = adapter.getData().get(0).getLabelName();
            size = adapter.getData().get(0).getSpecsList().get(0).getSpecName();
            tv_number.setText("库存" + adapter.getData().get(0).getSpecsList().get(0).getSpecNum() + "件");
            stoke = adapter.getData().get(0).getSpecsList().get(0).getSpecNum();
            specsList = adapter.getData().get(0).getSpecsList();
            for (int i = 0;i < specsList.size();i++) {
                specsList.get(i).setTag(false);
            }
            chooseGoodTypeAdapter.replaceData(specsList);
        }
        tv_choose_color.setText(color);
        tv_choose_type.setText(size);
        color_recyclerview.setAdapter(adapter);
        type_recyclerview.setAdapter(chooseGoodTypeAdapter);
        // Any positive number starts the minus button gray and unclickable; only a number of 0 or
        // below starts it enabled.
        if (number > 0) {
            img_jian.setImageDrawable(getResources().getDrawable(R.drawable.gray_jian));
            img_jian.setClickable(false);
        } else {
            img_jian.setImageDrawable(getResources().getDrawable(R.drawable.blue_jian));
            img_jian.setClickable(true);
        }
        //减法操作
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (number > 1) {
                    number = number - 1;
                }
                good_buy_number.setText("" + number);
                if (number == 1) {
                    img_jian.setImageDrawable(getResources().getDrawable(R.drawable.gray_jian));
                    img_jian.setClickable(false);
                } else {
                    img_jian.setImageDrawable(getResources().getDrawable(R.drawable.blue_jian));
                    img_jian.setClickable(true);
                }
                if (number == stoke) {
                    img_add.setImageDrawable(getResources().getDrawable(R.drawable.gray_add));
                    img_add.setClickable(false);
                } else {
                    img_add.setImageDrawable(getResources().getDrawable(R.drawable.blue_add));
                    img_add.setClickable(true);
                }
            }
        });
        // Plus never changes number; it only shows a toast saying one item per order. number can
        // therefore only go down from its value when the dialog opened.
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GoodsInfoActivity.this, "本商品单笔交易只能购买一件", Toast.LENGTH_SHORT).show();
            }
        });
        // The listeners below capture this reference to close the dialog.
        final Dialog finalDialog = dialog;
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is blocked by comparing the stock label text with the zero stock text
                // written elsewhere in this method, so any path that shows zero stock stops the
                // order here.
                if (tv_number.getText().toString().equals("库存0件")) {
                    Toast.makeText(GoodsInfoActivity.this, "当前库存为0，请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the field values chosen in this dialog, then closes it; the sold-out
                    // check on the course happens inside the jump.
                    jumpToSubmitOrdersActivity(goodColorId, goodSizeId, number);
                    finalDialog.dismiss();
                }
            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the item's color labels and then takes one of two paths: with one or more labels it
     * opens the picker, and with none it goes straight to the order screen with ids 0 and a
     * quantity of 1. onError only closes the loading dialog, without logging or a toast.
     */
    private void getGoodType() {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class,null)
                .getStoreLabels(courseId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseGoodTypeEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ChooseGoodTypeEntity entity) {
                        if (entity.isSuccess()) {
                            // Both a missing entity and an empty label list lead to the direct
                            // jump.
                            if (entity.getEntity() != null && entity.getEntity().getStoreLabelList().size()>0) {
                                showChooseGoodColorTypeDialog(entity.getEntity().getStoreLabelList(),course,imgUrl);
                            } else {
                                jumpToSubmitOrdersActivity(0,0,1);
                            }
                        } else {
                            Toast.makeText(mContext,entity.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a single order line for the points store to SubmitOrdersActivity. It requires a loaded
     * course with stock above zero, otherwise it shows a sold-out toast. The total is the current
     * price times number, so 2 items at 30 give 60.
     */
    public void jumpToSubmitOrdersActivity(int goodColorId, int goodSizeId, int number) {
        if(course != null && course.getStock() > 0){
            List<ShopCartBean> list = new ArrayList<>();
            ShopCartBean bean = new ShopCartBean();
            bean.setCourse(course);
            bean.setGoodsNumber(number);
            // color and size come from the fields, not from the parameters, so they hold whatever
            // the picker last set, or null when the picker never ran.
            bean.setColor(color);
            bean.setSize(size);
            list.add(bean);
            Intent intent = new Intent(GoodsInfoActivity.this,SubmitOrdersActivity.class);
            intent.putExtra("courseinfo", (Serializable) list);
            intent.putExtra("addressinfo",(Serializable) userAddressList);
            intent.putExtra("defaultaddress", defaultUserAddressId);
            intent.putExtra("totalprice", course.getCurrentPrice() * number);
            intent.putExtra("residueCredit", residueCredit);
            intent.putExtra("sellType", "scoreStore");
            intent.putExtra("number", number);
            // A color id of 0, as sent by the no-label path, leaves out both the color and the
            // size extras, so the order screen receives no spec ids.
            if (goodColorId!=0) {
                intent.putExtra("goodColor", goodColorId);
                intent.putExtra("goodSize", goodSizeId);
            }
            startActivity(intent);
        }else {
            Toast.makeText(this, "此商品已售罄", Toast.LENGTH_SHORT).show();
        }

    }
}
