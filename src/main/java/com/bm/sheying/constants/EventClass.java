/*
 * Empty event types kept as static nested classes. With no fields, each event is told apart only
 * by its class. They cover tab switching, login and logout, profile edits, cart, address and order
 * refreshes, and filter completion.
 */
package com.bm.sheying.constants;

/**
 * This class serves only as a namespace and has no members besides its nested classes.
 */
public class EventClass {
    /**
     * 首页切换Tab
     */
    public static class ChangeTabEvent {
    }

    /**
     * 登录事件
     */
    public static class LoginCompletedEvent {
    }

    /**
     * 退出登录事件
     */
    public static class LogoutCompletedEvent {
    }

    /**
     * 修改个人信息事件
     */
    public static class AlterPersonalInfoCompletedEvent {
    }

    /**
     * 收藏页 去登陆事件
     */
    public static class CollectToLoginCompletedEvent {
    }

    /**
     * 加入购物车事件
     */
    public static class AddCartCompletedEvent {
    }

    /**
     * 添加地址事件
     */
    public static class UpdateAddressCompleteEvent {
    }

    /**
     * 刷新订单列表
     */
    public static class UpdateOrderCompleteEvent {
    }


    /**
     * 筛选完成事件
     */
    public static class FilterCompleteEvent {
    }

}
