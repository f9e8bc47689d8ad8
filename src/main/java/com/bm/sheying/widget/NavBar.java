package com.bm.sheying.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.sheying.R;

/**
 * The dark title bar of most screens (layout view_nav_bar): back, title, a right text or icon, and
 * either a search entry (a tappable box) or a search field (R.id.et_search) with a clear icon.
 * Everything but the bar starts hidden.
 */
public class NavBar extends TranslucentNavBar {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvSearch;
    private View llSearch;
    private EditText etSearch;
    private ImageView ivDel;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_nav_bar;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.nav_back);
        tvTitle = (TextView) findViewById(R.id.nav_title);
        tvRight = (TextView) findViewById(R.id.nav_right_text);
        ivRight = (ImageView) findViewById(R.id.nav_right_icon);
        tvSearch = (TextView) findViewById(R.id.nav_search_text);
        llSearch = findViewById(R.id.nav_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivDel = (ImageView) findViewById(R.id.nav_del);
        setBackgroundColor(0xFF35393C);
    }

    public void setTitle(String title) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * Shows back; a tap finishes the host Activity.
     */
    public void showBack() {
        setOnBackClickedListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void hideBack() {
        ivBack.setVisibility(GONE);
    }

    public void setOnBackClickedListener(OnClickListener listener) {
        ivBack.setVisibility(VISIBLE);
        ivBack.setOnClickListener(listener);
    }

    public void showRightText(String text, OnClickListener listener) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public TextView getRightText() {
        return tvRight;
    }

    public void showOfRightIcon(int resId, OnClickListener listener) {
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(resId);
        ivRight.setOnClickListener(listener);
    }

    /**
     * Shows a search box that only runs the listener when tapped.
     */
    public void setSearchTextView(OnClickListener listener) {
        tvSearch.setVisibility(VISIBLE);
        tvSearch.setOnClickListener(listener);
    }

    /**
     * Shows the editable search field, with the given hint when it is not null.
     */
    public void setSearchEditText(String hint) {
        llSearch.setVisibility(VISIBLE);
        if (hint != null) {
            etSearch.setHint(hint);
        }
    }

    /**
     * The clear icon empties the search field. Its visibility is left to the caller.
     */
    public void setDelListener() {
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
    }

    public EditText getEt_Search() {
        return etSearch;
    }

    public ImageView getImg_Del() {
        return ivDel;
    }
}
