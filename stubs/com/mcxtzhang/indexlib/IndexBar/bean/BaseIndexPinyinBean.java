// Replacement of indexlib's BaseIndexPinyinBean for this project: an indexed list item. getTarget() is the text
// turned into pinyin; the index tag (letter, or the bean's own tag when isNeedToPinyin() is false) groups it.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The group title drawn by SuspensionDecoration. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
