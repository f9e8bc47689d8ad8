/*
 * Two-field holder with no constructor or logic; both fields start null.
 */
package com.bm.sheying.model.bean;

public class WebTextBean {

    /**
     * 内容
     */
    public String content;
    /**
     * 配置参数
     */
    public String systemParams;


}
