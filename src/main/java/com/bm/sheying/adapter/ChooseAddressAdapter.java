/*
 * Binds saved addresses to list rows showing the name, full address and formatted phone, with a
 * radio that marks the default address. Edit and delete controls appear only when flag is set.
 * Edit passes the address to the edit screen as JSON with its id. Delete asks for confirmation
 * before reporting the id through the listener.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.bm.sheying.R;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.me.AddAddressActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChooseAddressAdapter extends QuickAdapter<AddressBean>{
    private IOnClickListerer onClickListerer;
    /**
     * Controls the edit/delete bar: when Tools.isNull reports flag as null the bar is hidden on
     * every row, otherwise it is shown.
     */
    public String flag;

    public ChooseAddressAdapter(Context context, ArrayList<AddressBean> data) {
        super(context, R.layout.item_address,data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final AddressBean item, final int position) {
        helper.setText(R.id.tv_name,item.nickName);
        helper.setText(R.id.tv_address,item.province+" "+item.city+" "+item.area+" "+item.address);
        helper.setText(R.id.tv_mobile, Tools.getPhoneString(item.phone));
        RadioButton cb_check = helper.getView(R.id.cb_check);
        // Both the checked state and the label are reset on every bind, because rows are recycled
        // and would otherwise keep a previous address's state.
        if(item.isDefault == 1){//是否是默认地址1:是0:否
            cb_check.setChecked(true);
            cb_check.setText("默认地址");
        }else{
            cb_check.setChecked(false);
            cb_check.setText("设为默认");
        }
        // A click only reports the position; isDefault and the label change only after the data is
        // updated and the row is rebound.
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListerer != null){
                    onClickListerer.onClick(position);
                }
            }
        });

        if(Tools.isNull(flag)){
            helper.setVisible(R.id.rl_operate,false);
        }else{
            helper.setVisible(R.id.rl_operate,true);
        }

        helper.setOnClickListener(R.id.ll_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The whole address is serialized with Gson and passed with its id, so the edit
                // screen can prefill the fields.
                String json = gson.toJson(item);
                context.startActivity(AddAddressActivity.getLuanchIntent(context,item.id,json));
            }
        });

        helper.setOnClickListener(R.id.ll_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 确认框框
                 */
                final ConfirmDialog dialog = new ConfirmDialog(context, "确认");
                // The dialog can be dismissed by back or by touching outside, and in those cases
                // onDel is not called.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.hintText = "确认删除吗？";
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.confirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before onDel is reported, and only the confirm
                        // button leads to the delete callback.
                        dialog.dismiss();
                        if(onClickListerer != null){
                            onClickListerer.onDel(item.id);
                        }
                    }
                });
            }
        });
    }

    public void setOnClickListerer(IOnClickListerer onClickListerer) {
        this.onClickListerer = onClickListerer;
    }

    /**
     * onClick gives the row position for the set-default radio; onDel gives the address id after a
     * confirmed delete.
     */
    public interface IOnClickListerer{
        void onClick(int position);
        void onDel(String id);
    }
}
