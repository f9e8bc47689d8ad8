/*
 * Exposes an id, a display text and a checked flag through the PopupDialog.IPopupData getters.
 */
package com.bm.sheying.model.bean;

import com.bm.sheying.dialog.PopupDialog;

public class PopupBean implements PopupDialog.IPopupData {

    /**
     * id
     */
    public String id;
    /**
     * 名称
     */
    public String content;

    /**
     * 备注
     */
    public String remark;

    /**
     * 是否被选中
     */
    public boolean isChecked;

    /**
     * getScore returns this value as is, and neither constructor sets it.
     */
    public double score;

    public String title;
    public String type;

    /**
     * The name argument is stored in content, which getPopName returns.
     */
    public PopupBean(String id, String name) {
        this.id = id;
        this.content = name;
    }

    /**
     * Leaves id null, so getId and getPopId both return null.
     */
    public PopupBean(String title) {
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * 获取 id
     *
     * @return
     */
    @Override
    public String getPopId() {
        return id;
    }

    /**
     * 获取 名字
     *
     * @return
     */
    @Override
    public String getPopName() {
        return content;
    }

    @Override
    public String getPopRemark() {
        // Returns type, not the remark field.
        return type;
    }

    /**
     * 是否被选中
     *
     * @return
     */
    @Override
    public boolean isPopChecked() {
        return isChecked;
    }

    @Override
    public double getScore() {
        return score;
    }
}
