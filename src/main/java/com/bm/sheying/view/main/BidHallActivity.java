/*
 * Runs one auction's bid screen: it loads the auction details through the presenter, shows them,
 * lets the user adjust a pending bid and submits it. init reads the auction id and product-address
 * id from the launch intent and requests details, and getBidDetails later fills the product info,
 * prices and up to two latest records. A plus or minus tap stores its direction in flag and calls
 * the presenter. getBid then opens a popup whose choice either moves the pending bid youyPrice or,
 * for index 4, places an order. The pay button submits right away when records exist and otherwise
 * goes through isAuctionRemind, with canAuctionRemind submitting afterwards; a successful bid or
 * refreshView reloads the details.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.BidBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.presenter.BidHallPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.BidHallView;
import com.bm.sheying.view.me.OrderListActivity;
import com.bm.sheying.widget.BidPopupWindow;
import com.bm.sheying.widget.CustomImageView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价大厅activity
 */
public class BidHallActivity extends BaseActivity<BidHallView, BidHallPresenter> implements BidHallView {

    @Bind(R.id.nav)
    NavBar nav;
    /**
     * 减少出价
     */
    @Bind(R.id.iv_minus)
    ImageView iv_minus;
    /**
     * 增加出价
     */
    @Bind(R.id.iv_plus)
    ImageView iv_plus;
    /**
     * 拍卖记录更多
     */
    @Bind(R.id.rl_more)
    RelativeLayout rl_more;
    /**
     * 立即出价
     */
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    /**
     * 当前价（拍卖）
     */
    @Bind(R.id.tv_current_price)
    TextView tv_current_price;
    /**
     * 出价（按钮上）
     */
    @Bind(R.id.tv_bid_price)
    TextView tv_bid_price;

    /**
     * 商品图片
     */
    @Bind(R.id.iv_head)
    CustomImageView iv_head;
    /**
     * 商品名称
     */
    @Bind(R.id.tv_pro_name)
    TextView tv_pro_name;
    /**
     * 商品价格
     */
    @Bind(R.id.tv_price)
    TextView tv_price;
    /**
     * Filled with the nickname of the first record in the list.
     */
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    /**
     * 领先时间
     */
    @Bind(R.id.tv_time1)
    TextView tv_time1;
    /**
     * 领先金额
     */
    @Bind(R.id.tv_price1)
    TextView tv_price1;
    /**
     * Filled with the nickname of the second record in the list.
     */
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    /**
     *  出局时间
     */
    @Bind(R.id.tv_time2)
    TextView tv_time2;
    /**
     * 出局金额
     */
    @Bind(R.id.tv_price2)
    TextView tv_price2;
    /**
     * 拍卖记录条数
     */
    @Bind(R.id.tv_num)
    TextView tv_num;
    /**
     * 领先
     */
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    /**
     * 出局
     */
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    /**
     * Visible only when both record rows are shown.
     */
    @Bind(R.id.view1)
    View view1;
    /**
     * 竞价进行中
     */
    @Bind(R.id.tv_ing)
    TextView tv_ing;
    /**
     * 推广城市
     */
    @Bind(R.id.tv_city)
    TextView tv_city;

    /**
     * Set from the detail's endPrice on each load, and used as the lower bound when lowering the
     * bid.
     */
    private float currentPrice = 0f;// 当前价格
    /**
     * Starts as the detail's addPrice but is overwritten with the amount chosen in the popup
     * before it is used.
     */
    private float bidPrice = 0f; // 加减价格
    /**
     * The pending bid that pay submits; each detail load resets it to currentPrice.
     */
    private float youyPrice = 0f; // 最后拍卖的价格
    private String auctionProductAddressId;//拍卖Id
    private String auctionId;//竞拍活动id
    /**
     * Record count from the last detail load; 0 sends pay through the remind check instead of a
     * direct bid.
     */
    private int auctionRemindListCount = 0;
    private BidPopupWindow popupWindow;//弹窗
    /**
     * Holds "plus" or "minus" from the last adjust tap; the popup treats any value other than
     * "plus" as a decrease.
     */
    private String flag = "";
    /**
     * Its first entry supplies the address, phone and name for an order.
     */
    private List<AddressBean> auctionJoinList;

    /**
     * The extras "id" and "aid" are the keys that init reads back.
     */
    public static Intent getLuanchIntent(Context context, String id,
                                         String auctionProductAddressId) {
        return new Intent(context, BidHallActivity.class).putExtra("id", id).putExtra("aid",auctionProductAddressId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_hall;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("竞价大厅");
        nav.showBack();
        auctionId = getIntent().getStringExtra("id");
        auctionProductAddressId = getIntent().getStringExtra("aid");
        // The screen stays empty until the presenter answers through getBidDetails.
        presenter.getBidDetails(auctionId, auctionProductAddressId);
    }

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.rl_more, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_minus://减少出价
                flag = "minus";
                // flag must be set before the presenter call, because the popup callback reads it
                // later.
                presenter.getAuctionProductAddressById(auctionProductAddressId);
                break;
            case R.id.iv_plus://增加出价
                flag = "plus";
                presenter.getAuctionProductAddressById(auctionProductAddressId);
                break;
            case R.id.rl_more://全部竞拍
                startActivity(AuctionRecordActivity.getLuanchIntent(getViewContext(), auctionId, auctionProductAddressId));
                break;
            case R.id.tv_pay://立即出价
                // Once records exist, the bid must be strictly above the current price; with no
                // records, a bid equal to it is allowed. Example: current 100 and pending 100
                // shows the toast when count is 3, but goes to isAuctionRemind when count is 0.
                if(youyPrice <= currentPrice && auctionRemindListCount > 0){
                    showToast("您的出价必须大于当前价格");
                }else{
                    if(auctionRemindListCount > 0){
                        // The price is sent as the float's string form, for example 150.0f becomes
                        // "150.0".
                        presenter.addAuctionRecord(auctionId, youyPrice + "", auctionProductAddressId);
                    }else{
                        presenter.isAuctionRemind(auctionId);
                    }
                }
                break;
        }
    }

    @Override
    protected BidHallPresenter createPresenter() {
        return new BidHallPresenter();
    }

    @Override
    public void getAuctionDetails(ImgBean b, List<AddressBean> list) {

    }

    @Override
    public void getBidDetails(ImgBean b,List<RecordBean> list, List<AddressBean> mList,int count) {

        if(b != null){
            // parseFloat throws if endPrice or addPrice is null or not numeric.
            currentPrice = Float.parseFloat(b.endPrice);// 当前价格
            bidPrice = Float.parseFloat(b.addPrice); // 加减价格
            // Any adjustment made but not submitted is lost on reload.
            youyPrice = currentPrice;
            GlideUtils.getInstance().load(getViewContext(),b.productUrl,320,320,iv_head);
            tv_pro_name.setText(b.name);
            tv_city.setText("推广城市："+b.promoteArea);
            tv_price.setText("当前价￥"+ Tools.getFloatDotStr(b.endPrice));
            tv_current_price.setText("￥"+Tools.getFloatDotStr(b.endPrice));
            tv_bid_price.setText("您即将出价"+ Tools.getFloatDotStr(youyPrice + "")+"元");
            tv_ing.setText("正在进行中 " + b.endTime + "结束");
        }
        // The count is shown and stored even when b is null.
        tv_num.setText("拍卖记录 (" + count + "条)");
        auctionRemindListCount = count;
        // One record shows only the first row. Two or more records show both rows and view1, and
        // the second block rewrites row one with the same values. A null or empty list hides all
        // three.
        if(list != null && list.size() > 0){
            if(list.size() >= 1){
                tv_name1.setText(list.get(0).nickName);
                tv_time1.setText("领先 " + list.get(0).createTime);
                tv_price1.setText("￥" + Tools.getFloatDotStr(list.get(0).price + ""));
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
            if(list.size() >= 2){
                tv_name1.setText(list.get(0).nickName);
                tv_time1.setText("领先 " + list.get(0).createTime);
                tv_price1.setText("￥" + Tools.getFloatDotStr(list.get(0).price + ""));
                tv_name2.setText(list.get(1).nickName);
                tv_time2.setText("出局 " + list.get(1).createTime);
                tv_price2.setText("￥" + Tools.getFloatDotStr(list.get(1).price + ""));
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            }
        }else{
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        // May be null, which the order branch in the popup checks for.
        auctionJoinList = mList;
    }

    @Override
    public void addAuctionSucceed(OrderBean bean) {
        showToast("出价成功");
        // Reloading resets youyPrice to the new current price.
        presenter.getBidDetails(auctionId, auctionProductAddressId);
    }

    @Override
    public void refreshView() {
        presenter.getBidDetails(auctionId, auctionProductAddressId);
    }

    @Override
    public void gotoOrder() {
        startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 1));
        // Finishing removes this screen, so going back from the order list does not return to the
        // auction.
        finish();
    }

    @Override
    public void canAuctionRemind() {
        // Places the bid exactly as the pay button does when records exist.
        presenter.addAuctionRecord(auctionId, youyPrice + "", auctionProductAddressId);
    }

    @Override
    public void getBid(BidBean bean) {
        // The popup receives the three step amounts followed by the total, in this order;
        // Float.valueOf throws on a non-numeric field.
        List<Float> list = new ArrayList<>();
        list.add(Float.valueOf(bean.oneAddPrice));
        list.add(Float.valueOf(bean.twoAddPrice));
        list.add(Float.valueOf(bean.threeAddPrice));
        list.add(Float.valueOf(bean.totalPrice));
        getBidWin(list, bean.userAuctionRemindCount);
    }

    private void getBidWin(List<Float> list, int countRemindStatus) {
        // A new popup replaces any earlier reference on each call.
        popupWindow = new BidPopupWindow(getViewContext(), list, countRemindStatus);
        popupWindow.setOnTypeChosenListener(new BidPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int index,float totalPrice) {
                // bidPrice takes the chosen amount before the branch, so a later adjustment steps
                // by this value.
                bidPrice = totalPrice;
                // Index 4 places an order for totalPrice using the first join address; with no
                // addresses nothing happens.
                if(index == 4){
                    if(auctionJoinList != null && auctionJoinList.size() > 0){
                        presenter.getAuctionOrder(totalPrice + "", auctionJoinList.get(0)
                                .orderAddress, auctionJoinList.get(0).orderPhone, auctionJoinList.get(0).orderUserName,
                                auctionProductAddressId, auctionId);
                    }
                }else{
                    if("plus".equals(flag)){
                        // Example: pending 100 with a chosen 10 gives 110, and because 110 >
                        // current 100 the minus icon switches back to its active image.
                        youyPrice = youyPrice + bidPrice;
                        tv_current_price.setText("￥"+Tools.getFloatDotStr(youyPrice + ""));
                        tv_bid_price.setText("您即将出价"+ Tools.getFloatDotStr(youyPrice + "")+"元");
                        if(youyPrice > currentPrice){
                            iv_minus.setImageResource(R.mipmap.bid_minus);
                        }
                    }else{
                        // Lowering below the current price is refused with no change. Landing
                        // exactly on it is applied but greys out the minus icon, and anything
                        // above is simply applied. Example: current 100, pending 110, step 10
                        // gives 100, which takes the equal branch.
                        if((youyPrice - bidPrice) < currentPrice){
                            showToast("您的出价不能小于当前价格");
                            iv_minus.setImageResource(R.mipmap.bid_minus_false);
                        }else if((youyPrice - bidPrice) == currentPrice){
                            iv_minus.setImageResource(R.mipmap.bid_minus_false);
                            youyPrice = youyPrice - bidPrice;
                            tv_current_price.setText("￥"+Tools.getFloatDotStr(youyPrice + ""));
                            tv_bid_price.setText("您即将出价"+ Tools.getFloatDotStr(youyPrice + "")+"元");
                        }else{
                            youyPrice = youyPrice - bidPrice;
                            tv_current_price.setText("￥"+Tools.getFloatDotStr(youyPrice + ""));
                            tv_bid_price.setText("您即将出价"+ Tools.getFloatDotStr(youyPrice + "")+"元");
                        }
                    }
                }
            }
        });
        // The popup is shown anchored to the nav bar.
        popupWindow.showAtBottom(nav);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so a tap on such an area
        // dismisses the popup and clears the reference.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }
}
