/*
 * Lists areas from a list of AddressBean in layout dialog_list and lets the user pick one that is
 * not yet bought. onCreate finds the views, wires cancel, then fills a QuickAdapter with the list
 * given to the constructor. Clicking a row with isBuy 0 passes its id to IOnItemClick, while any
 * other isBuy value shows a toast; neither case closes the dialog. The close area and the cancel
 * button dismiss it, and the confirm button does nothing until confirm() sets a listener.
 */
package com.bm.sheying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.AddressBean;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class ListDialog extends Dialog {

    private Context context;
    private TextView tv_cancel, tv_confirm;
    private ListView lv_area;
    private List<AddressBean> areaList;
    private IOnItemClick onItemClick;

    public ListDialog(Context _context, List<AddressBean> list) {
        super(_context, R.style.custom_dialog_style);
        this.context = _context;
        // Row clicks look up the bean by its position in this list, which is the same list handed
        // to the adapter in initData.
        areaList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        findById();
        addListener();
        initData();
    }

    private void initData() {
        DialogAdapter dialogAdapter = new DialogAdapter(context);
        lv_area.setAdapter(dialogAdapter);
        dialogAdapter.replaceAll(areaList);
    }

    private void findById() {
        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        lv_area = (ListView) findViewById(R.id.lv_area);
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressBean bean = areaList.get(position);
                // Example: tapping the third row when its bean has isBuy 0 sends that bean's id,
                // while isBuy 1 only shows the already-bought toast.
                if (bean.isBuy == 0) {
                    if (onItemClick != null) onItemClick.onItemClick(bean.id);
                } else {
                    ToastMgr.show("当前地区已被购买");
                }
            }
        });
    }

    public void setOnItemClick(IOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void addListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void confirm(View.OnClickListener v) {
        tv_confirm.setOnClickListener(v);
    }

    /**
     * This replaces the dismiss listener set in addListener, so the new handler decides whether
     * the dialog closes.
     */
    public void cancel(View.OnClickListener v) {
        tv_cancel.setOnClickListener(v);
    }

    public interface IOnItemClick {
        void onItemClick(String id);
    }

    private class DialogAdapter extends QuickAdapter<AddressBean> {

        public DialogAdapter(Context context) {
            super(context, R.layout.item_area);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, AddressBean item, int position) {
            helper.setText(R.id.tv_title, item.name);
            // The colour marks availability with the same rule as row clicks: isBuy 0 shows in
            // main_yellow, and any other value shows in gray_normal.
            if (item.isBuy==0) helper.setTextColorRes(R.id.tv_title, R.color.main_yellow);
            else helper.setTextColorRes(R.id.tv_title, R.color.gray_normal);
        }
    }

}
