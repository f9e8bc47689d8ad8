/*
 * Offers two join choices plus cancel in layout dialog_join and reports the choice as an int
 * through IOnClickListener: 0 for tv_join, 1 for tv_join_pay. Picking either option leaves the
 * dialog open, so the listener must call dismiss() if it should close. With no listener set, the
 * two options do nothing, while cancel always dismisses.
 */
package com.bm.sheying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.sheying.R;

public class JoinDialog extends Dialog {

    private Context context;
    private TextView tv_join, tv_join_pay,tv_cancel;
    private IOnClickListener onClickListener;

    public JoinDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join);
        findById();
        addListener();
    }

    private void findById() {
        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_join_pay = (TextView) findViewById(R.id.tv_join_pay);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    }

    private void addListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClick(0);
            }
        });
        tv_join_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClick(1);
            }
        });
    }

    /**
     * This may be set before or after show(), because the click handlers read the field only when
     * a click happens.
     */
    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface IOnClickListener {
        void onClick(int type);
    }
}
