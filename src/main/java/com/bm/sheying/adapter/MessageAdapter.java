/*
 * Binds messages to swipeable rows, choosing the title and icon from the message type and showing
 * an unread dot. The left part fills the row and the right panel takes the width set by the owner.
 * Clicks on that panel are reported with the row position.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.MessageBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MessageAdapter extends QuickAdapter<MessageBean> {
    private IOnCartClickListener onCartClickListener;
    /**
     * Set by the owner before binding, usually from the list's right view width; at 0 the right
     * panel takes no space.
     */
    public int mRightWidth = 0;

    public MessageAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MessageBean item, final int position) {
        helper.setText(R.id.tv_detail,item.content);
        // Type 1 is shown as a notice; every other value is shown as a trade message.
        if(item.type == 1){
            helper.setText(R.id.tv_title,"通知消息");
            helper.setBackgroundRes(R.id.iv_head,R.mipmap.msg_notice);
            helper.setVisible(R.id.tv_dot,false);
        }else{
            helper.setText(R.id.tv_title,"交易消息");
            helper.setBackgroundRes(R.id.iv_head,R.mipmap.msg_logistics);
            helper.setVisible(R.id.tv_dot,true);
        }

        helper.setText(R.id.tv_date,item.createTime);

        // Runs after the type branch and so decides the dot alone; for example, an unread type 1
        // message still shows the dot.
        if(item.isReader == 0){
            helper.setVisible(R.id.tv_dot,true);
        }else{
            helper.setVisible(R.id.tv_dot,false);
        }

        LinearLayout item_left = helper.getView(R.id.item_left);
        RelativeLayout item_right = helper.getView(R.id.item_right);
        // The left part fills the row so the right panel sits off screen until the row is swiped.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        item_right.setLayoutParams(lp2);

        item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCartClickListener){
                    onCartClickListener.onRightClick(v,position);
                }
            }
        });
    }

    public void setOnCartClickListener(IOnCartClickListener onCartClickListener) {
        this.onCartClickListener = onCartClickListener;
    }

    /**
     * Reports the position of the row whose right panel was clicked.
     */
    public interface IOnCartClickListener{
        void onRightClick(View view, int position);
    }
}
