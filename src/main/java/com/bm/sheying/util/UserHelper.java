/*
 * Saves and reads the signed-in user through PreferencesHelper, keyed by the User class. Each
 * getter reloads the saved user and returns a single field, or "" (0 for payType) when no user is
 * saved. A field that is null on a saved user is returned as null. After removeSavedUser, the
 * getters fall back only if getSavedUser then yields null.
 */
package com.bm.sheying.util;

import com.bm.sheying.model.bean.User;
import com.corelibs.utils.PreferencesHelper;

public class UserHelper {
    public static void saveUser(User user) {
        PreferencesHelper.saveData(user);
    }

    public static User getSavedUser() {
        // There is no caching: each getter reads preferences again, so two getters called in a row
        // can see different saves.
        return PreferencesHelper.getData(User.class);
    }

    public static String getToken(){
        User user = getSavedUser();
        // With no saved user this returns an empty token, and SubmitDepositPresenter sends that
        // empty token to the API as it is.
        return user!=null?user.token:"";
    }

    public static String getType(){
        User user = getSavedUser();
        return user!=null?user.type:"";
    }

    public static String getUserId(){
        User user = getSavedUser();
        return user!=null?user.id:"";
    }
    public static String getNickName(){
        User user = getSavedUser();
        return user!=null?user.nickName:"";
    }

    public static String getPwd(){
        User user = getSavedUser();
        return user!=null?user.password:"";
    }

    public static String getLocalCity(){
        User user = getSavedUser();
        return user!=null?user.locationCity:"";
    }

    public static String getPortrait(){
        User user = getSavedUser();
        return user!=null?user.img:"";
    }

    public static String getUserPhone(){
        User user = getSavedUser();
        return user!=null?user.phone:"";
    }   public static String getHotLine(){
        User user = getSavedUser();
        return user!=null?user.hotline:"";
    }

    public static int getPayType(){
        User user = getSavedUser();
        // payType falls back to 0 when no user is saved.
        return user!=null?user.payType:0;
    }
    public static String getOrderId(){
        User user = getSavedUser();
        return user!=null?user.orderId:"";
    }
    public static String getAuctionId(){
        User user = getSavedUser();
        return user!=null?user.auctionId:"";
    }
    public static String getAuctionProductAddressId(){
        User user = getSavedUser();
        return user!=null?user.auctionProductAddressId:"";
    }
    public static void removeSavedUser() {
         // SplashPresenter reads the saved user to choose logged in or out, so removing it affects
         // the next startup's login state.
         PreferencesHelper.remove(User.class);
    }
}
