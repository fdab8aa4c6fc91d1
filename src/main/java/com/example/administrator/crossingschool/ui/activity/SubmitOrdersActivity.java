/*
 * Shows the goods of an order and lets the user choose, add or edit a delivery address, then
 * places the order. A UKIDStore order is a paid commodity order, and any other sellType is paid
 * for with credits. init reads the goods, addresses, price and product options from the launching
 * Intent and builds both address dialogs, and initData picks the starting address and lays out the
 * screen by sellType. The dialogs and the save methods share defaultaddress, lastPosition,
 * modifyPosition and the three region fields, so the row last chosen or saved decides which
 * address id goes out with the order. Region data for the picker is parsed once on a worker thread
 * and handed back through mHandler, and each payment success path opens MyOrdersActivity and
 * finishes.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.JsonBean;
import com.example.administrator.crossingschool.entity.addUserAddressEntity;
import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;
import com.example.administrator.crossingschool.net.api.MallApi;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyOrdersActivity;
import com.example.administrator.crossingschool.ui.adapter.SubmitOrdersAddressListAdapter;
import com.example.administrator.crossingschool.ui.adapter.SubmitOrdersGoodsAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.GetJsonDataUtil;
import com.example.administrator.crossingschool.util.PayStateCallback;
import com.example.administrator.crossingschool.util.PayUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.SoftKeyBoardListener;
import com.example.administrator.crossingschool.util.StatusBarUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.example.administrator.crossingschool.view.AnFQNumEditText;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交订单
 */
public class SubmitOrdersActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, PayStateCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit_orders_consignee)
    TextView tvSubmitOrdersConsignee;
    @BindView(R.id.tv_submit_orders_telephone)
    TextView tvSubmitOrdersTelephone;
    @BindView(R.id.tv_submit_orders_consignee_address)
    TextView tvSubmitOrdersConsigneeAddress;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.tv_submit_orders)
    TextView tvSubmitOrders;
    @BindView(R.id.rv_submit_orders_goods)
    RecyclerView rvSubmitOrdersGoods;
    @BindView(R.id.et_submit_orders_msg)
    AnFQNumEditText etSubmitOrdersMsg;
    @BindView(R.id.tv_submit_orders_money)
    TextView tvSubmitOrdersMoney;
    @BindView(R.id.tv_mine_credits)
    TextView tvMineCredits;
    @BindView(R.id.pay_method)
    FrameLayout payMethod;

    /**
     * dialogAddress holds the add/edit address form and dialogDisplayAddress holds the
     * saved-address list. Both are constructed in init before dialogNewAddress inflates their
     * contents and passes them to DialogUtil.SubmitOrdersDialog.
     */
    private Dialog dialogAddress, dialogDisplayAddress;
    private DialogUtil dialogUtil;

    /**
     * Set by findViewByIdDialog from the form view; the save branch of onClick reads their trimmed
     * text, and the edit branch of onItemChildClick fills them from the chosen row.
     */
    private EditText etSubmitOrdersName, etSubmitSrdersTelephone, etSubmitOrdersDetailedAddress, etSubmitOrdersPostal;//地址dialog的控件
    private LinearLayout llSubmitOredersSave;//地址dialog的保存键
    @BindView(R.id.rl_submit_address)
    RelativeLayout rlSubmitAddress;
    @BindView(R.id.rl_submit_address_display)
    RelativeLayout rlSubmitAddressDisplay;
    @BindView(R.id.ll_submit_address_add)
    LinearLayout llSubmitAddressAdd;


    /**
     * rlSubmitRegion opens the region picker from the form, and rlSubmitNewAddress, in the list
     * dialog, resets the form for a new address.
     */
    private RelativeLayout rlSubmitRegion, rlSubmitNewAddress;//选择省市区的控件  添加新地址

    private ImageView submitClose, submitDisplayClose;//添加地址的dialog
    private TextView tvRegionProvince, tvRegionCity, tvRegionArea;//省市区地址

    /**
     * Its adapter is built over the same addressList instance, so the code changes addressList and
     * then calls notifyDataSetChanged to redraw the dialog.
     */
    private RecyclerView rvSubmitOrdersAddressList;//地址列表
    private List<ShopCartBean> courseList;//商品list
    private List<UserAddressBean> addressList;//地址的list
    private SubmitOrdersAddressListAdapter submitOrdersAddressListAdapter;

    /**
     * Created in init and used by wechatPay to send the signed PayReq.
     */
    private IWXAPI api;
    /**
     * Read from the Intent. It is shown with a yuan sign for UKIDStore orders and as a bare number
     * otherwise, and credit orders compare it with residueCredit before submitting.
     */
    private double totalprice;//总价

    //地址三级联动的列表
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * The three picker lists are parallel by index: options2Items.get(p) holds the city names of
     * province p and options3Items.get(p).get(c) holds the area names of city c of that province.
     * initJsonData keeps every level the same length, because the picker indexes all three with
     * the same positions.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Becomes true only after MSG_LOAD_SUCCESS, so later region taps open the picker directly
     * instead of asking for another parse.
     */
    private boolean isLoaded = false;
    /**
     * "show" or "hide", kept up to date by the SoftKeyBoardListener set in dialogNewAddress.
     * hideInputMethodManager toggles the keyboard rather than forcing it closed, so callers only
     * call it while this reads "show".
     */
    private String InputMethodManagerTyepe = "hide";
    /**
     * Stays set after the first MSG_LOAD_DATA, so a second request while parsing is still running
     * starts no second parse thread.
     */
    private Thread thread;
    /**
     * Row of the address list that was last chosen as the order address. Only a tap on a different
     * row updates the summary. It is -1 while no row has been chosen.
     */
    private int lastPosition = -1;
    /**
     * "newAddress" or "oldAddress"; decides whether the save button calls saveAddress or
     * saveOldAddress. rl_submit_new_address sets the first and the edit icon in the list sets the
     * second.
     */
    private String state = "newAddress";
    /**
     * Id of the address sent with the order. 0 means none is chosen: the submit button then
     * returns early, and the order calls send "" for any value that is not above 0.
     */
    private int defaultaddress = 0;
    private int userId;
    /**
     * The three region names come from the picker or, when editing, from the chosen row. Both save
     * methods send them as province, city and area, and judgeNull checks them.
     */
    private String itemOneAddress;//地址一级
    private String itemtwoAddress;//地址二级
    private String itemthreeAddress;//地址三级
    /**
     * Set on every list-row click. After a successful update, saveOldAddress writes the new values
     * back into addressList at this index.
     */
    private int modifyPosition;//记住修改地址的位置


    private String SubmitAddressAdd = "no";//是否有地址

    private String TAG = "TAG";
    /**
     * Message codes for mHandler: start parsing, parsing done, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private PayUtil payUtil;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reading and parsing the asset file runs on a new thread so the main thread is
                // not blocked while the picker data is built.
                case MSG_LOAD_DATA:
                    if (thread == null) {    //如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程解析地址信息
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                // initJsonData sends this when it finishes, so the first region tap opens the
                // picker as soon as the data is ready.
                case MSG_LOAD_SUCCESS:
                    showPickerView();
                    isLoaded = true;
                    break;
                // parseData sends this when the JSON cannot be read. initJsonData still goes on
                // with whatever was parsed and sends MSG_LOAD_SUCCESS afterwards.
                case MSG_LOAD_FAILED:
                    Toast.makeText(SubmitOrdersActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Payment channel sent by submitOreders. The two pay-method rows switch it, and after a
     * successful order "ALIPAY" takes the PayUtil path while any other value takes the wechatPay
     * path.
     */
    private String payType = "WEIXIN";

    @Override
    protected int getContentView() {
        return R.layout.activity_submit_orders;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("提交订单");
        Intent intent = getIntent();
        // Unchecked casts of serialized lists. The size log below dereferences both lists, so the
        // launching Intent must supply "courseinfo" and "addressinfo" or init throws.
        courseList = (List<ShopCartBean>) intent.getSerializableExtra("courseinfo");
        addressList = (List<UserAddressBean>) intent.getSerializableExtra("addressinfo");
        // Missing extras fall back to 0, except number, which falls back to 1; a goodColor of 0
        // later sends credit orders through the plain addOrder call.
        defaultaddress = intent.getIntExtra("defaultaddress", 0);
        totalprice = intent.getDoubleExtra("totalprice", 0);//总价
        residueCredit = intent.getFloatExtra("residueCredit", 0);
        goodColorId = intent.getIntExtra("goodColor", 0);
        goodSizeId = intent.getIntExtra("goodSize", 0);
        Log.e("color+type", goodColorId + "------" + goodSizeId);
        sellType = intent.getStringExtra("sellType");
        number = intent.getIntExtra("number", 1);
        // The logged-in user id stored through SPUtil, 0 if none is stored; it is sent with every
        // order and address request.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        Log.e(TAG, "init: courseList.size()=" + courseList.size() + "  addressList.size()=" + addressList.size() + "=defaultaddress="
                + defaultaddress + "=totalprice=" + totalprice);
        StatusBarUtil.setStatusBarColor(this, R.color.colorTransparent);
        dialogAddress = new Dialog(this, R.style.my_dialog);
        dialogDisplayAddress = new Dialog(this, R.style.my_dialog);

        dialogUtil = new DialogUtil();
        etSubmitOrdersMsg.setEtMinHeight(200)
                .setLength(50)
                .setType("Percentage")
                .show();
        // Must run after the dialogs are constructed, because it inflates both dialog layouts,
        // binds their views and attaches them to dialogAddress and dialogDisplayAddress.
        dialogNewAddress();
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        Log.e(TAG, "init: defaultaddress=" + defaultaddress);
        // With no chosen address, an address holding only this pickup text is created. The id
        // returned for it becomes defaultaddress unless initData has already chosen a saved
        // address, and until then the submit button does nothing.
        if (defaultaddress == 0) {
            saveAddress("在所在校区课程顾问或任课老师处领取");
        }
    }


    @Override
    protected void initData() {
        super.initData();

        //判断是否为新加地址
        if (addressList != null && addressList.size() > 0) {
            rlSubmitAddressDisplay.setVisibility(View.VISIBLE);
            llSubmitAddressAdd.setVisibility(View.GONE);
            SubmitAddressAdd = "yes";
            // If no row's id matches, nothing is checked, the summary stays empty and lastPosition
            // stays -1, but defaultaddress keeps the Intent value and submit still sends it.
            if (defaultaddress != 0) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (defaultaddress == addressList.get(i).getId()) {
                        addressList.get(i).setCheck(true);
                        lastPosition = i;
                        String name = "收货人：" + addressList.get(i).getName();
                        tvSubmitOrdersConsignee.setText(name);
                        tvSubmitOrdersTelephone.setText(String.valueOf(addressList.get(i).getTel()));
                        String consigneeAddress = "收货地址：" + addressList.get(i).getDetail();
                        tvSubmitOrdersConsigneeAddress.setText(consigneeAddress);
                        break;
                    }
                }
            } else {
                // Example: ids [12, 30] with defaultaddress 0 make 12 the order address and
                // lastPosition 0.
                UserAddressBean item = addressList.get(0);
                item.setCheck(true);
                defaultaddress = item.getId();
                lastPosition = 0;
                String name = "收货人：" + item.getName();
                tvSubmitOrdersConsignee.setText(name);
                tvSubmitOrdersTelephone.setText(String.valueOf(item.getTel()));
                String consigneeAddress = "收货地址：" + item.getDetail();
                tvSubmitOrdersConsigneeAddress.setText(consigneeAddress);
                Log.i("TAG", "initData: " + item.getDetail());
            }

        } else {
            // No saved addresses: the add prompt replaces the summary until a save appends a row
            // and switches the views back.
            llSubmitAddressAdd.setVisibility(View.VISIBLE);
            rlSubmitAddressDisplay.setVisibility(View.GONE);
            SubmitAddressAdd = "no";
        }
        /**
         * 设置横线的样式ATTR_ORIENTATION : 横线的方向
         * VERTICAL : 竖向
         * HORIZONTAL : 横向
         */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvSubmitOrdersAddressList.addItemDecoration(dividerItemDecoration);
        rvSubmitOrdersGoods.setLayoutManager(new LinearLayoutManager(this));
        // The goods adapter shows the same courseList whose ids become goodsIds on submit.
        SubmitOrdersGoodsAdapter submitOrdersGoodsAdapter = new SubmitOrdersGoodsAdapter(this, R.layout.item_submit_oreders_goods_adapter, courseList);
        rvSubmitOrdersGoods.setAdapter(submitOrdersGoodsAdapter);
        // A UKIDStore order shows the pay-method chooser and a price prefixed with the yuan sign
        // (U+00A5). Other orders hide the chooser and show the remaining credits next to the bare
        // price.
        if (TextUtils.equals(sellType, "UKIDStore")) {
            llMineCredits.setVisibility(View.GONE);
            payMethod.setVisibility(View.VISIBLE);
            tvSubmitOrdersMoney.setText("\u00A5" + totalprice);
        } else {
            // The view_submit_6 divider is hidden only in the credit layout.
            view_submit_6.setVisibility(View.GONE);
            llMineCredits.setVisibility(View.VISIBLE);
            payMethod.setVisibility(View.GONE);
            tvSubmitOrdersMoney.setText("" + totalprice);
            tvMineCredits.setText(String.valueOf(residueCredit));
        }
        // Registered last, so the submit button is only wired after the address and goods views
        // have been set up.
        initListener();
    }

    @BindView(R.id.ll_mine_credits)
    LinearLayout llMineCredits;
    @BindView(R.id.view_submit_6)
    View view_submit_6;
    private String sellType;
    private int number;
    private int goodColorId;
    private int goodSizeId;
    private float residueCredit;
    private Dialog dialog;

    /**
     * Submit flow: tap, confirmation dialog, then the order request. The click goes through
     * Utils.antiShakeClick, and no order is placed while defaultaddress is 0.
     */
    private void initListener() {
        Utils.antiShakeClick(tvSubmitOrders, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultaddress == 0) {
                    return;
                }
                // Joins every cart id with commas and no trailing separator; ids 5, 9 and 14 give
                // "5,9,14".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < courseList.size(); i++) {
                    int userCartId = courseList.get(i).getId();
                    if (i == 0) {
                        sb.append(userCartId);
                    } else {
                        sb.append("," + userCartId);
                    }
                }
                // goodsIds and leaveWord are taken when submit is tapped, so text typed while the
                // confirmation dialog is open is not sent.
                String goodsIds = sb.toString();
                String leaveWord = etSubmitOrdersMsg.getText().toString();
                dialog = DialogUtil.showDoubleButtonDialog(SubmitOrdersActivity.this,
                        "确认订单", "确定要购买此商品？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On confirm, UKIDStore sends a commodity order. Otherwise credits
                                // must cover the price: residueCredit 80 against totalprice 100
                                // shows the shortage toast, labelled U币 when levelUtil.live is
                                // true and 学分 otherwise, while 120 places a credit order for the
                                // first course in courseList only.
                                if (TextUtils.equals(sellType, "UKIDStore")) {
                                    submitOreders(goodsIds, leaveWord);
                                } else if (residueCredit < totalprice) {
                                    String currency = levelUtil.live ? "U币" : "学分";
                                    Toast.makeText(SubmitOrdersActivity.this, currency + "不足", Toast.LENGTH_SHORT).show();
                                } else {
                                    scoreOrders(courseList.get(0).getCourse().getCourseId(), leaveWord);
                                }
                                // Runs after every branch, including the shortage toast, so the
                                // confirmation dialog never stays open.
                                closeDialog();
                            }
                        });
            }
        });
    }

    /**
     * 弹出省市区三级选择器
     */
    private void showPickerView() {// 弹出选择器
        // A new picker is built on every call and shown over the already-parsed lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three positions index the parallel lists. Example: (2, 0, 3) takes province 2,
            // that province's first city and that city's fourth area, and the names are joined
            // with no separator into the region text.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                itemOneAddress = options1Items.get(options1).getPickerViewText();
                itemtwoAddress = options2Items.get(options1).get(options2);
                itemthreeAddress = options3Items.get(options1).get(options2).get(options3);
                String tx = itemOneAddress + itemtwoAddress + itemthreeAddress;
                // The whole region now sits in tvRegionProvince, so the separate city and area
                // labels are hidden.
                tvRegionCity.setVisibility(View.GONE);
                tvRegionArea.setVisibility(View.GONE);
                if (TextUtils.equals(InputMethodManagerTyepe, "show")) {
                    hideInputMethodManager();
                }
                // onClick dismissed the form before opening the picker, so it is shown again here
                // with the new region filled in.
                dialogAddress.show();
                tvRegionProvince.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(R.color.color7000)
                .setTextColorCenter(R.color.color333)
                .setContentTextSize(15)
                .build();


        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 选择新地址的dialog
     */
    private void dialogNewAddress() {
        //监听软键盘的弹出和收起
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // These callbacks only record the keyboard state, which the region and close actions
            // read before calling hideInputMethodManager.
            @Override
            public void keyBoardShow(int height) {
                InputMethodManagerTyepe = "show";
            }

            @Override
            public void keyBoardHide(int height) {
                InputMethodManagerTyepe = "hide";
            }
        });
        // Inflated without a parent; DialogUtil.SubmitOrdersDialog attaches each view to its
        // dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_orders_new_address, null);
        findViewByIdDialog(view);
        dialogUtil.SubmitOrdersDialog(this, view, dialogAddress);

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_submit_orders_new_display_address, null);
        findViewByIdDialogAddress(view1);
        dialogUtil.SubmitOrdersDialog(this, view1, dialogDisplayAddress);
    }

    private void findViewByIdDialogAddress(View view1) {
        submitDisplayClose = view1.findViewById(R.id.submit_display_close);
        rlSubmitNewAddress = view1.findViewById(R.id.rl_submit_new_address);
        rvSubmitOrdersAddressList = view1.findViewById(R.id.rv_submit_orders_address_list);

        submitDisplayClose.setOnClickListener(this);
        rlSubmitNewAddress.setOnClickListener(this);
        rvSubmitOrdersAddressList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets defaultaddress as it stands while init runs, which is the Intent value
        // or 0, and the shared addressList.
        submitOrdersAddressListAdapter = new SubmitOrdersAddressListAdapter(defaultaddress, R.layout.submit_orders_address_list_adapter, addressList);
        rvSubmitOrdersAddressList.setAdapter(submitOrdersAddressListAdapter);
        // Clicks on child views of each row go to onItemChildClick.
        submitOrdersAddressListAdapter.setOnItemChildClickListener(this);
    }

    /**
     * dialog
     *
     * @param view
     */
    private void findViewByIdDialog(View view) {
        // Binds the form's fields for the save and edit paths. All seven views route clicks to
        // onClick, where the four edit texts match no case.
        etSubmitOrdersName = view.findViewById(R.id.et_submit_orders_name);
        etSubmitSrdersTelephone = view.findViewById(R.id.et_submit_orders_telephone);
        etSubmitOrdersDetailedAddress = view.findViewById(R.id.et_submit_orders_detailed_address);
        etSubmitOrdersPostal = view.findViewById(R.id.et_submit_orders_postal);
        llSubmitOredersSave = view.findViewById(R.id.ll_submit_oreders_save);
        rlSubmitRegion = view.findViewById(R.id.rl_submit_region);
        tvRegionProvince = view.findViewById(R.id.tv_region_province);
        tvRegionCity = view.findViewById(R.id.tv_region_city);
        tvRegionArea = view.findViewById(R.id.tv_region_area);
        submitClose = view.findViewById(R.id.submit_close);

        etSubmitOrdersName.setOnClickListener(this);
        etSubmitSrdersTelephone.setOnClickListener(this);
        etSubmitOrdersDetailedAddress.setOnClickListener(this);
        etSubmitOrdersPostal.setOnClickListener(this);
        llSubmitOredersSave.setOnClickListener(this);
        submitClose.setOnClickListener(this);
        rlSubmitRegion.setOnClickListener(this);
    }

    /**
     * The numeric id case opens the saved-address list dialog; the two pay rows switch payType.
     */
    @OnClick({R.id.iv_back, 2131297717, R.id.ll_zhifubao, R.id.ll_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case 2131297717:
                dialogDisplayAddress.show();
                break;
            // Exactly one of the two checkbox images is shown pressed, matching payType.
            case R.id.ll_zhifubao:
                ivZhifubao.setImageResource(R.drawable.checkbox_press);
                ivWeixin.setImageResource(R.drawable.checkbox);
                payType = "ALIPAY";
                break;
            case R.id.ll_weixin:
                ivZhifubao.setImageResource(R.drawable.checkbox);
                ivWeixin.setImageResource(R.drawable.checkbox_press);
                payType = "WEIXIN";
                break;
        }
    }

    /**
     * Places a credit order for one course. goodColorId other than 0 selects addOrder_new, which
     * also carries color, size and number. Both calls send the CREDIT type twice, the course id,
     * 3, the address id string or "", the leave word, token and time.
     */
    private void scoreOrders(int coureseId, String leaveWord) {
        showLoadingDialog();
        Log.e(TAG, "scoreOrders: courseId=" + coureseId + "  leaveWord=" + leaveWord);

        if (goodColorId != 0) {
            RetrofitClient.getInstance(PayApi.class, null).addOrder_new(userId, "CREDIT", "CREDIT", coureseId, 3, defaultaddress > 0 ? String.valueOf(defaultaddress) : "",
                    "", "", leaveWord, Utils.getToken(), goodColorId, goodSizeId, number, Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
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
                        public void onNext(ResponseBody responseBody) {
                            // The body is read as JSON with "success" and "message". On success
                            // the goods list is told to refresh over EventBus and the order list
                            // opens; on failure the server message is shown. A parse error is only
                            // printed, and onCompleted still closes the loading dialog.
                            try {
                                String string = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(string);
                                boolean flag = jsonObject.getBoolean("success");
                                String msg = jsonObject.getString("message");
                                if (flag) {
                                    EventBus.getDefault().post(new EventBusMsg("refreshGoods", ""));
                                    Toast.makeText(SubmitOrdersActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                                    Intent intent1 = new Intent(SubmitOrdersActivity.this, MyOrdersActivity.class);
                                    startActivity(intent1);
                                    finish();
                                } else {
                                    Toast.makeText(SubmitOrdersActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Same request and handling as above without the color, size and number arguments.
            RetrofitClient.getInstance(PayApi.class, null).addOrder(userId, "CREDIT", "CREDIT", coureseId, 3, defaultaddress > 0 ? String.valueOf(defaultaddress) : "",
                    "", "", leaveWord, Utils.getToken(), Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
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
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(string);
                                boolean flag = jsonObject.getBoolean("success");
                                String msg = jsonObject.getString("message");
                                if (flag) {
                                    EventBus.getDefault().post(new EventBusMsg("refreshGoods", ""));
                                    Toast.makeText(SubmitOrdersActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                                    Intent intent1 = new Intent(SubmitOrdersActivity.this, MyOrdersActivity.class);
                                    startActivity(intent1);
                                    finish();
                                } else {
                                    Toast.makeText(SubmitOrdersActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }


    }

    /**
     * Places a commodity order for all cart ids with course id 0 and the chosen payType. Only a
     * "success" true response starts payment, and a false one shows nothing.
     */
    private void submitOreders(String goodsIds, String leaveWord) {
        showLoadingDialog();
        RetrofitClient.getInstance(PayApi.class, null).addOrder(userId, payType, "COMMODITY", 0, 3, defaultaddress > 0 ? String.valueOf(defaultaddress) : "",
                "", goodsIds, leaveWord, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        Log.i(TAG, "onCompleted: 下订单成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Log.e(TAG, "onError: 下订单失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            Log.e("TAG", "onNext: 支付===" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // For ALIPAY the signed string in entity.param goes to
                                // PayUtil.startPay with this activity as the PayStateCallback, so
                                // the result comes back through onPaySuccess and the other
                                // callbacks.
                                if (TextUtils.equals(payType, "ALIPAY")) {
                                    JSONObject object = jsonObject.getJSONObject("entity");
                                    String signInfo = object.getString("param");
                                    payUtil = PayUtil.startPay(SubmitOrdersActivity.this, signInfo, SubmitOrdersActivity.this);
                                } else {
                                    // Any other payType sends the whole response text, since
                                    // wechatPay parses entity itself.
                                    wechatPay(s);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the signed fields from entity into a PayReq and hands it to the WeChat SDK. This path
     * gets no PayStateCallback; a success is handled by messageEventBus when a "wechatpay" event
     * arrives.
     */
    private void wechatPay(String s) {
        PayReq req = new PayReq();
        try {
            JSONObject object1 = new JSONObject(s);
            JSONObject object = object1.getJSONObject("entity");
            if (object != null) {
                req.appId = object.getString("appid");
                req.partnerId = object.getString("partnerid");
                req.prepayId = object.getString("prepayid");
                req.nonceStr = object.getString("noncestr");
                req.timeStamp = object.getString("timestamp");
                req.packageValue = object.getString("package");
                req.sign = object.getString("sign");
                req.extData = "app data"; // optional
                api.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row click first records the row in modifyPosition and updates the check marks, then
     * acts on which child was tapped.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        UserAddressBean item = addressList.get(i);
        modifyPosition = i;
        setAddressCheck(i);
        switch (view.getId()) {
            // The edit icon puts the form in update mode, makes this row the order address and
            // fills the form and region fields from the row, so an unchanged save sends the same
            // values back.
            case R.id.iv_submit_edit:
                state = "oldAddress";
                dialogDisplayAddress.dismiss();
                dialogAddress.show();
                defaultaddress = item.getId();
                lastPosition = i;
                tvSubmitOrdersConsignee.setText("收货人：" + item.getName());
                tvSubmitOrdersTelephone.setText(String.valueOf(item.getTel()));
                tvSubmitOrdersConsigneeAddress.setText("收货地址：" + item.getDetail());
                Log.i(TAG, "地址id：onItemChildClick: " + defaultaddress);
                etSubmitOrdersName.setText(item.getName());
                etSubmitSrdersTelephone.setText(item.getTel());
                etSubmitOrdersDetailedAddress.setText(item.getDetail());
                etSubmitOrdersPostal.setText(item.getPostcode());
                tvRegionCity.setVisibility(View.GONE);
                tvRegionArea.setVisibility(View.GONE);
                // The region sent on save is the item's own unless the picker changes it.
                itemOneAddress = item.getProviceName();
                itemtwoAddress = item.getCityName();
                itemthreeAddress = item.getAreaName();
                tvRegionProvince.setText(item.getProviceName() + item.getCityName() + item.getAreaName());
                break;
            // Tapping a row body makes it the order address only when it differs from
            // lastPosition. Tapping the current row just closes the dialog.
            case R.id.rl_submit_adapter:
                if (lastPosition != i) {
                    adapter.notifyDataSetChanged();
                    defaultaddress = item.getId();
                    Log.i(TAG, "设置选中样式  地址id：onItemChildClick: " + defaultaddress);
                    tvSubmitOrdersConsignee.setText("收货人：" + item.getName());
                    tvSubmitOrdersTelephone.setText(String.valueOf(item.getTel()));
                    tvSubmitOrdersConsigneeAddress.setText("收货地址：" + item.getDetail());
                    lastPosition = i;
                }
                dialogDisplayAddress.dismiss();
                break;
        }

    }

    /**
     * Flips the tapped row and clears every other row. Example: checks [false, true, false] and
     * position 0 give [true, false, false]. Tapping the row that is already checked leaves no row
     * checked.
     */
    private void setAddressCheck(int position) {
        if (addressList.get(position).isCheck()) {
            addressList.get(position).setCheck(false);
        } else {
            addressList.get(position).setCheck(true);
        }
        for (int i = 0; i < addressList.size(); i++) {
            if (position != i) {
                addressList.get(i).setCheck(false);
            }
        }
    }

    /**
     * Handles the form and list-dialog buttons bound in findViewByIdDialog and
     * findViewByIdDialogAddress.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The form is dismissed before the picker opens and is shown again from
            // onOptionsSelect. Data is parsed only on the first tap; later taps reuse it.
            case R.id.rl_submit_region://弹出省市区地址选择器
                // 防止重复加载数据

                dialogAddress.dismiss();
                if (TextUtils.equals(InputMethodManagerTyepe, "show")) {
                    hideInputMethodManager();
                }

                if (isLoaded) {
                    showPickerView();
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }

                break;
            case R.id.submit_close://地址填写的dialog关闭
                if (TextUtils.equals(InputMethodManagerTyepe, "show")) {
                    hideInputMethodManager();
                }
                dialogAddress.dismiss();
                break;
            // The save method is chosen by state. Both send the stored region fields rather than
            // the region text read here.
            case R.id.ll_submit_oreders_save:
                //点击保存,先检验，再进行提交
                String ordersName = etSubmitOrdersName.getText().toString().trim();
                String ordersTelephone = etSubmitSrdersTelephone.getText().toString().trim();
                String ordersAddress = etSubmitOrdersDetailedAddress.getText().toString().trim();
                String region = tvRegionProvince.getText().toString().trim();
                String ordersPostal = etSubmitOrdersPostal.getText().toString().trim();
                if (TextUtils.equals(state, "newAddress")) {
                    saveAddress(ordersName, ordersTelephone, ordersAddress, region, ordersPostal);
                } else if (TextUtils.equals(state, "oldAddress")) {
                    saveOldAddress(ordersName, ordersTelephone, ordersAddress, region, ordersPostal);
                }

                break;
            // Clears the form inputs and restores the region hints before showing the form in add
            // mode.
            case R.id.rl_submit_new_address:
                state = "newAddress";
                etSubmitOrdersDetailedAddress.setText("");
                etSubmitOrdersPostal.setText("");
                etSubmitSrdersTelephone.setText("");
                etSubmitOrdersName.setText("");
                tvRegionProvince.setHint(R.string.submit_region_province);
                tvRegionCity.setHint(R.string.submit_region_city);
                tvRegionArea.setHint(R.string.submit_region_area);
                dialogDisplayAddress.dismiss();
                dialogAddress.show();
                break;
            case R.id.submit_display_close:
                dialogDisplayAddress.dismiss();
                break;
        }

    }

    /**
     * 保存老的地址信息
     *
     * @param ordersName
     * @param ordersTelephone
     * @param ordersAddress
     * @param ordersPostal
     */
    private void saveOldAddress(String ordersName, String ordersTelephone, String ordersAddress, CharSequence region, String ordersPostal) {
        // Sends an update for the address whose id is defaultaddress, which the edit icon set to
        // the edited row's id. Nothing is sent when defaultaddress is 0 or when judgeNull finds an
        // empty field.
        UserAddressBean info = new UserAddressBean();
        info.setName(ordersName);
        info.setTel(ordersTelephone);
        info.setDetail(ordersAddress);
        info.setPostcode(ordersPostal);
        info.setProviceName(itemOneAddress);
        info.setCityName(itemtwoAddress);
        info.setAreaName(itemthreeAddress);
        info.setUserId(userId);
        info.setId(defaultaddress);
        String s = new Gson().toJson(info, UserAddressBean.class);
        Log.i(TAG, "saveAddress222222: " + s);
        if (defaultaddress == 0) {
            Utils.setToast(SubmitOrdersActivity.this, "地址更改失败");
            return;
        }

        // judgeNull runs after the JSON is built and shows its own toast when it stops the save.
        if (judgeNull(ordersName, ordersTelephone, ordersAddress)) return;
        RetrofitClient.getInstance(MallApi.class, null).updateUserAddress(s, Utils.getToken(),
                Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAddressBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: 修改地址成功");
                        dialogAddress.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "修改地址onError: " + e.getMessage());
                        dialogAddress.dismiss();
                    }

                    // On success the summary and the row at modifyPosition take the new values,
                    // and the list dialog is redrawn. Dismissing a dialog that is not showing does
                    // nothing, so every callback can dismiss safely.
                    @Override
                    public void onNext(UserAddressBean userAddressBean) {
                        Log.i(TAG, "onNext: 返回的数据：" + userAddressBean.getAreaName() +
                                "==" + userAddressBean.getName() + "==" +
                                userAddressBean.getTel() + "==" +
                                userAddressBean.getDetail());
                        String name = "收货人：" + ordersName;
                        tvSubmitOrdersConsignee.setText(name);
                        tvSubmitOrdersTelephone.setText(String.valueOf(ordersTelephone));
                        String consigneeAddress = "收货地址：" + ordersAddress;
                        tvSubmitOrdersConsigneeAddress.setText(consigneeAddress);

                        addressList.get(modifyPosition).setName(ordersName);
                        addressList.get(modifyPosition).setTel(ordersTelephone);
                        addressList.get(modifyPosition).setDetail(ordersAddress);
                        addressList.get(modifyPosition).setPostcode(ordersPostal);
                        addressList.get(modifyPosition).setProviceName(itemOneAddress);
                        addressList.get(modifyPosition).setCityName(itemtwoAddress);
                        addressList.get(modifyPosition).setAreaName(itemthreeAddress);

                        submitOrdersAddressListAdapter.notifyDataSetChanged();
                        dialogAddress.dismiss();
                    }
                });

    }

    /**
     * 判断是否有空值
     *
     * @param ordersName
     * @param ordersTelephone
     * @param ordersAddress
     * @return
     */
    private boolean judgeNull(String ordersName, String ordersTelephone, String ordersAddress) {
        // Returns true at the first empty field after showing a toast, in the order name, phone,
        // detail, region. TextUtils.equals(null, "") is false, so a region field that is still
        // null passes.
        if (TextUtils.equals(ordersName, "")) {
            Utils.setToast(SubmitOrdersActivity.this, "收货人不能为空");
            return true;
        }
        if (TextUtils.equals(ordersTelephone, "")) {
            Utils.setToast(SubmitOrdersActivity.this, "电话号码不能为空");
            return true;
        }
        if (TextUtils.equals(ordersAddress, "")) {
            Utils.setToast(SubmitOrdersActivity.this, "详细地址不能为空");
            return true;
        }
        if (TextUtils.equals(itemOneAddress, "") || TextUtils.equals(itemtwoAddress, "") || TextUtils.equals(itemthreeAddress, "")) {
            Utils.setToast(SubmitOrdersActivity.this, "地区不能为空");
            return true;
        }
        return false;
    }

    /**
     * 保存新的地址信息
     *
     * @param ordersName
     * @param ordersTelephone
     * @param ordersAddress
     * @param region
     * @param ordersPostal
     */
    private void saveAddress(String ordersName, String ordersTelephone, String ordersAddress, CharSequence region, String ordersPostal) {
        // Creates a new address from the form. On success the returned id becomes defaultaddress,
        // the row is appended and checked as the last row, and the summary shows the new address.
        // On a failed response the server message is shown. The form is dismissed in every
        // outcome.
        UserAddressBean info = new UserAddressBean();
        info.setName(ordersName);
        info.setTel(ordersTelephone);
        info.setDetail(ordersAddress);
        info.setPostcode(ordersPostal);
        info.setProviceName(itemOneAddress);
        info.setCityName(itemtwoAddress);
        info.setAreaName(itemthreeAddress);
        info.setUserId(userId);
        info.setId(defaultaddress);
        String s = new Gson().toJson(info, UserAddressBean.class);
        RetrofitClient.getInstance(MallApi.class, null).addUserAddress(s, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<addUserAddressEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: 保存新的地址成功");
                        dialogAddress.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        dialogAddress.dismiss();
                    }

                    @Override
                    public void onNext(addUserAddressEntity addUserAddressEntity) {
                        Log.i(TAG, "onNext: " + addUserAddressEntity);
                        if (addUserAddressEntity.isSuccess()) {
                            defaultaddress = addUserAddressEntity.getEntity().getUserAddressId();
                            info.setId(defaultaddress);
                            addressList.add(info);
                            // Example: with 3 rows already listed, the new row lands at index 3,
                            // which becomes lastPosition.
                            lastPosition = addressList.size() - 1;
                            setAddressCheck(lastPosition);
                            submitOrdersAddressListAdapter.notifyDataSetChanged();
                            rlSubmitAddressDisplay.setVisibility(View.VISIBLE);
                            llSubmitAddressAdd.setVisibility(View.GONE);
                            String name = "收货人：" + ordersName;
                            tvSubmitOrdersConsignee.setText(name);
                            tvSubmitOrdersTelephone.setText(String.valueOf(ordersTelephone));
                            String consigneeAddress = "收货地址：" + ordersAddress;
                            tvSubmitOrdersConsigneeAddress.setText(consigneeAddress);
                        } else {
                            Utils.setToast(SubmitOrdersActivity.this, addUserAddressEntity.getMessage());
                        }
                        dialogAddress.dismiss();
                    }
                });


    }

    /**
     * 保存信息
     *
     * @param ordersAddress
     */
    private void saveAddress(String ordersAddress) {
        // Creates the pickup-only address from init, with every field empty except the detail
        // text. On success it is always appended to addressList, but it becomes the order address
        // only if defaultaddress is still 0 by then.
        showLoadingDialog();
        UserAddressBean info = new UserAddressBean();
        info.setName("");
        info.setTel("");
        info.setDetail(ordersAddress);
        info.setPostcode("");
        info.setProviceName("");
        info.setCityName("");
        info.setAreaName("");
        info.setUserId(userId);
        info.setId(defaultaddress);
        String s = new Gson().toJson(info, UserAddressBean.class);


        RetrofitClient.getInstance(MallApi.class, null).addUserAddress(s, Utils.getToken(), Utils.getCurTimeLong())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<addUserAddressEntity>() {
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
                    public void onNext(addUserAddressEntity addUserAddressEntity) {
                        Log.i(TAG, "onNext: " + addUserAddressEntity);
                        if (addUserAddressEntity.isSuccess()) {
                            int addressId = addUserAddressEntity.getEntity().getUserAddressId();
                            info.setId(addressId);
                            addressList.add(info);
                            rlSubmitAddressDisplay.setVisibility(View.VISIBLE);
                            llSubmitAddressAdd.setVisibility(View.GONE);
                            // If initData already chose a saved address, the pickup row is only
                            // added to the list. Otherwise it is selected, and only the address
                            // line of the summary is filled.
                            if (defaultaddress == 0) {
                                defaultaddress = addressId;
                                lastPosition = addressList.size() - 1;
                                String consigneeAddress = "收货地址：" + ordersAddress;
                                tvSubmitOrdersConsigneeAddress.setText(consigneeAddress);
                            }
                            Log.e(TAG, "onNext: defaultaddress==" + defaultaddress);
                        } else {
                            Utils.setToast(SubmitOrdersActivity.this, addUserAddressEntity.getMessage());
                        }
                    }
                });


    }

    /**
     * 获取省市区信息
     */
    private void initJsonData() {//解析数据

        // Runs on the worker thread started by mHandler. It reads province.json from assets and
        // fills the three parallel picker lists.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Example: a province with cities A and B, where B has no areas, adds [A, B] to
        // options2Items and [[a1, a2], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The "" placeholder keeps the area level the same length as the city level,
                    // so the picker's third column always has an entry to index.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);


        }
        // Sent from the worker thread; mHandler shows the picker on the main thread and marks the
        // data loaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it sends
     * MSG_LOAD_FAILED and returns the entries parsed so far, which is an empty list when the text
     * is not a valid array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethodManager() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // toggleSoftInput switches the keyboard's state, which is why callers check
        // InputMethodManagerTyepe first.
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * EventBus delivers this on the main thread. Only the "wechatpay" type is handled: it confirms
     * payment, asks the shopping cart to refresh, opens the order list and finishes. Other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventBusMsg event) {
        String type = event.type;
        if (TextUtils.equals(type, "wechatpay")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventBusMsg("refresh_shopping_cart", null));
            startActivity(new Intent(this, MyOrdersActivity.class));
            finish();
        }
    }

    /**
     * Clears the reference after dismissing, so a second call finds nothing to close.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in init, so EventBus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No presenter is used; all requests are made directly through RetrofitClient.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * PayStateCallback methods, used on the ALIPAY path. Success opens the order list and finishes
     * without posting the shopping-cart refresh that the WeChat path sends.
     */
    @Override
    public void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MyOrdersActivity.class));
        finish();
    }

    /**
     * Waiting, cancel and failure only show a toast and leave the screen open, so the order can be
     * submitted again.
     */
    @Override
    public void onPayWaiting() {
        Toast.makeText(mContext, "支付中...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
