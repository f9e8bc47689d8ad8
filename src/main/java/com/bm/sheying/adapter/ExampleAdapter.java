/*
 * Binds image items to rows built from a layout id chosen by the caller. The constructor type
 * picks the binding: type 0 shows title and image and reports clicks on the collection control.
 * Any other type shows only title and image.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.widget.CustomImageView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class ExampleAdapter extends QuickAdapter<ImgBean> {
    private int type;
    private IOnClicklistener onClicklistener;
    public boolean bTransparent = false;

    public ExampleAdapter(Context context, int type, int id) {
        super(context, id);
        this.type = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ImgBean item, final int position) {
        // With type 0 the layout's iv_head must be a CustomImageView and must contain
        // tv_collection. Other types need only an ImageView and a title.
        if (type == 0) {
            helper.setText(R.id.tv_title,item.title);
            CustomImageView iv_head = helper.getView(R.id.iv_head);
            GlideUtils.getInstance().load(context,item.pictureUrl, iv_head);
            helper.setOnClickListener(R.id.tv_collection, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onClicklistener != null){
                        // Reports the row position so the owner can look up the item to collect.
                        onClicklistener.onClick(position);
                    }
                }
            });
        } else {
            helper.setText(R.id.tv_title,item.title);
            ImageView iv_head = helper.getView(R.id.iv_head);
            GlideUtils.getInstance().load(context,item.pictureUrl,iv_head);
        }
    }

    public void setOnClicklistener(IOnClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

    /**
     * Called with the row position when the collection control of a type 0 row is clicked.
     */
    public interface IOnClicklistener{
        void onClick(int position);
    }
}
