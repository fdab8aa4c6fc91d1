/*
 * Shows the signed-in user's shopping cart and lets the user check lines, delete them and go on to
 * order submission. init loads the cart through the mall API into shopCartList, which the adapter
 * displays directly, so each change to that list is followed by notifyDataSetChanged. The fields
 * isEdit, isCheckAll and number hold the edit mode, the select-all state and the count of checked
 * lines, and countPrice and editSubmitText turn them into the total and the submit label.
 * Deletions are sent to the server and announced with a refreshGoods event, and a
 * refresh_shopping_cart event reloads the whole cart.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.AddCardEntity;
import com.example.administrator.crossingschool.entity.ShopCartEntity;
import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.net.api.MallApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.ShoppingCartAdapter;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingCartActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    private ShoppingCartAdapter adapter;
    /**
     * Read once in init from SPUtil under "user_id", with 0 when nothing is stored, and sent with
     * every cart request.
     */
    private int userId;

    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, addAll,
     * remove) and never reassigned.
     */
    private List<ShopCartBean> shopCartList;

    /**
     * Holds the last successful cart response; the settlement branch reads the address list and
     * default address id from it.
     */
    private ShopCartEntity shopCart;
    private boolean isEdit; //判断是否处于编辑状态
    private boolean isDelete;
    private boolean isCheckAll;
    /**
     * Count of checked lines. Clicks and deletions adjust it by one, while checkStatus and
     * selectAll recompute it from the list.
     */
    private int number;
    /**
     * Rounded sum from countPrice, passed on as the order total when settling.
     */
    private double totalPrice;


    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_cart;
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Registration lets messageEventBus receive refresh events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        shopCartList = new ArrayList<>();
        tvSubmit.setText("结算");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoppingCartAdapter(R.layout.item_shopping_cart, shopCartList);
        rvContent.setAdapter(adapter);
        // Without a network the cart is not requested and the list stays empty.
        if (Utils.isNetworkAvailable(this)) {
            getShopCartInfo();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Runs the request on an IO thread and delivers on the main thread, where the adapter may be
     * touched; the loading dialog shown here is closed in onCompleted or onError.
     */
    private void getShopCartInfo() {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class, null)
                .getShopCartInfo(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCartEntity>() {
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
                    public void onNext(ShopCartEntity shopCartEntity) {
                        if (shopCartEntity.isSuccess()) {
                            shopCart = shopCartEntity;
                            // The list contents are replaced rather than the list object, so the
                            // adapter keeps the reference it was built with.
                            shopCartList.clear();
                            shopCartList.addAll(shopCartEntity.getEntity().getShopCartList());
                            adapter.notifyDataSetChanged();
                        } else {
                            Log.e("Toast8:", "");
                            Toast.makeText(ShoppingCartActivity.this, shopCartEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * path is a comma-separated id list such as "8,5". Callers remove the lines from shopCartList
     * before this request completes, and onError only logs.
     */
    private void removeShopCart(String path) {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class, null)
                .removeShopCart(path, userId, Utils.getToken(), Utils.getCurTimeLong())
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
                            // Reading bytes() consumes the body; an IOException is caught so the
                            // refreshGoods event and the toast still follow.
                            Log.e("TAG", "onNext: ==" + new String(responseBody.bytes()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new EventBusMsg("refreshGoods", ""));
                        Toast.makeText(ShoppingCartActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventBusMsg messageEvent) {
        // Only events of type refresh_shopping_cart reload the cart; other types are ignored.
        if (TextUtils.equals(messageEvent.type, "refresh_shopping_cart")) {
            getShopCartInfo();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_edit, R.id.tv_check_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Toggles between edit mode (total bar hidden, submit reads 删除) and normal mode (bar
            // shown, label and total recomputed from number).
            case R.id.tv_edit:
                if (isEdit) {
                    isEdit = false;
                    isDelete = true;
                    llTotal.setVisibility(View.VISIBLE);
                    editSubmitText();
                    countPrice();
                    tvEdit.setText("编辑");
                } else {
                    isEdit = true;
                    isDelete = true;
                    llTotal.setVisibility(View.GONE);
                    tvEdit.setText("完成");
                    tvSubmit.setText("删除");
                }
                break;
            // Flips the select-all flag and its icon, then applies the new state to every line.
            case R.id.tv_check_all:
                if (isCheckAll) {
                    isCheckAll = false;
                    tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_unselected, 0, 0, 0);
                } else {
                    isCheckAll = true;
                    tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_selected, 0, 0, 0);
                }
                selectAll(isCheckAll);
                break;
            case R.id.tv_submit:
                // In edit mode submit deletes the checked lines. The loop runs from the end so
                // that remove(i) never shifts an index it has yet to visit: for ids [3, 5, 8] with
                // 5 and 8 checked, i=2 gives "8", i=1 appends ",5", and the path sent is "8,5".
                if (isEdit) {
                    StringBuilder path = new StringBuilder();
                    int index = shopCartList.size() - 1;
                    for (int i = index; i >= 0; i--) {
                        if (shopCartList.get(i).isCheck()) {
                            // The first id goes in without a leading comma; later ids are prefixed
                            // with one.
                            if (TextUtils.isEmpty(path))
                                path.append("" + shopCartList.get(i).getId());
                            else
                                path.append("," + shopCartList.get(i).getId());
                            shopCartList.remove(i);
                            number--;
                        }
                    }
                    removeShopCart(path.toString());
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode submit collects the checked lines in list order and starts
                    // SubmitOrdersActivity only when there is at least one.
                    List<ShopCartBean> list = new ArrayList<>();
                    for (int i = 0; i < shopCartList.size(); i++) {
                        if (shopCartList.get(i).isCheck()) {
                            list.add(shopCartList.get(i));
                        }
                    }
                    if (list.size() > 0) {
                        Intent intent = new Intent(this, SubmitOrdersActivity.class);
                        // ArrayList implements Serializable, and the cast selects the Serializable
                        // overload of putExtra.
                        intent.putExtra("courseinfo", (Serializable) list);
                        intent.putExtra("addressinfo", (Serializable) shopCart.getEntity().getUserAddressList());
                        intent.putExtra("defaultaddress", shopCart.getEntity().getDefaultUserAddressId());
                        intent.putExtra("totalprice", totalPrice);
                        intent.putExtra("residueCredit", 0);
                        intent.putExtra("sellType", "UKIDStore");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // number is lowered before the line goes, and the id is read before
                // remove(position), so the request names the deleted line.
                if (shopCartList.get(position).isCheck()) number--;
                removeShopCart("" + shopCartList.get(position).getId());
                shopCartList.remove(position);
                adapter.notifyDataSetChanged();
                countPrice();
                editSubmitText();
                break;
            case R.id.iv_check:
                // Toggles one line and adjusts number; checkStatus then recounts all lines and
                // updates the select-all icon.
                if (shopCartList.get(position).isCheck()) {
                    shopCartList.get(position).setCheck(false);
                    number--;
                } else {
                    shopCartList.get(position).setCheck(true);
                    number++;
                }
                adapter.notifyDataSetChanged();
                checkStatus();
                break;
        }
    }

    /**
     * Sends a new quantity for cart item cid through addShopcart. The line at pos gets the count
     * and the total is recomputed only on a successful response, so pos must still index that line
     * when the response arrives.
     */
    public void refreshShopcart(int cid, int count, int pos) {
        showLoadingDialog();
        RetrofitClient.getInstance(MallApi.class, null)
                .addShopcart(cid, userId, count, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCardEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list was not changed, so redrawing puts the row back to the quantity
                        // it still holds.
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(AddCardEntity addCardEntity) {
                        if (addCardEntity.isSuccess()) {
                            shopCartList.get(pos).setGoodsNumber(count);
                            countPrice();
                        }
                    }
                });
    }

    /**
     * Only normal mode changes the label, so edit mode keeps 删除: number 3 gives "结算(3)" and 0
     * gives "结算".
     */
    private void editSubmitText() {
        if (!isEdit) {
            if (number > 0)
                tvSubmit.setText("结算(" + number + ")");
            else tvSubmit.setText("结算");
        }
    }

    private void selectAll(boolean status) {
        for (int i = 0; i < shopCartList.size(); i++) {
            shopCartList.get(i).setCheck(status);
        }
        adapter.notifyDataSetChanged();
        // Selecting all of 4 lines sets number to 4, and clearing all sets it to 0.
        if (status)
            number = shopCartList.size();
        else number = 0;
        if (!isEdit)
            editSubmitText();
        countPrice();
    }

    //判断是否全选
    private void checkStatus() {
        // Recounts from scratch. On an empty list the loop never runs, so isCheckAll stays true
        // and number is 0.
        isCheckAll = true;
        number = 0;
        for (int i = 0; i < shopCartList.size(); i++) {
            if (!shopCartList.get(i).isCheck()) {
                isCheckAll = false;
            } else number++;
        }
        if (isCheckAll)
            tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_selected, 0, 0, 0);
        else
            tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_unselected, 0, 0, 0);
        editSubmitText();
        countPrice();
    }

    public void countPrice() {
        // Sums price × quantity of checked lines and rounds the sum to cents: 2 × 20.0 + 1 × 5.0 =
        // 45.0, shown as "¥45.0", and 3 × 19.9 = 59.7, shown as "¥59.7".
        totalPrice = 0;
        for (int i = 0; i < shopCartList.size(); i++) {
            if (shopCartList.get(i).isCheck()) {
                totalPrice += (shopCartList.get(i).getCourse().getCurrentPrice() * shopCartList.get(i).getGoodsNumber());
            }
        }
        totalPrice = Utils.toCents(totalPrice);
        tvTotalPrice.setText("¥" + totalPrice);
    }

    /**
     * Unregisters before super so that no event reaches an activity being destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
