/*
 * Decides whether a server-described version is newer than the installed app and, if so, offers an
 * update. compareVersion stores the UpgradeInfo that the dialogs, the download path and the
 * service intent all read, so it must run first on the same instance. Confirming either dialog
 * goes through toCheackNet, which asks again when not on Wi-Fi and then starts UpdateService with
 * the version and URL. Version strings that are a plain integer are compared with versionCode; all
 * others are compared segment by segment with versionName.
 */
package com.bm.sheying.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class AppUpgradeHelper {
    /**
     * String.split takes a regex, so the dot is placed in a character class to match a literal dot
     * rather than any character.
     */
    public static final String VERSION_NAME_SEPARATOR = "[.]";
    private MaterialDialog upgradeInfoDialog;
    private UpgradeInfo upgradeInfo;
    /**
     * This static field is shared by all instances, so the last setupDownloadPath call wins;
     * version 2.1 gives "<save root>/<app_name>.2.1.apk".
     */
    public static String DOWNLOAD_FILE_PATH;

    public interface UpgradeInfo {
        public long getId();

        public String getVersion();

        public String getUpgradeUrl();

        public String getUpgradeLog();
    }

    public static AppUpgradeHelper getInstance() {
        // Each call returns a new instance, so the stored UpgradeInfo is not shared between
        // callers.
        return new AppUpgradeHelper();
    }

    private AppUpgradeHelper() {
    }

    private void setupDownloadPath(Context context) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FileDownloadUtils.getDefaultSaveRootPath())
                .append(File.separator)
                .append(context.getString(R.string.app_name))
                .append("." + upgradeInfo.getVersion())
                .append(".apk");

        DOWNLOAD_FILE_PATH = buffer.toString();
    }

    public boolean compareVersion(Context context, UpgradeInfo info) {
        // A null info returns false and stores nothing.
        if (info == null) {
            return false;
        }

        this.upgradeInfo = info;

        String upgradeVersion = info.getVersion();
        int upgradeVersionCode = stringToInteger(upgradeVersion);
        // Integer.MIN_VALUE is stringToInteger's marker for "not a single integer": "15" takes the
        // versionCode path, and "1.2.0" takes the name path.
        boolean isVersionCode = (upgradeVersionCode != Integer.MIN_VALUE);
        if (isVersionCode) { // 整型版本号
            int appVersionCode = getAppVersionCode(context);
            // For example, installed code 14 against server "15" gives true, while equal codes
            // give false.
            return appVersionCode < upgradeVersionCode;
        } else { // 字符串格式的版本号
            int compareVersion = compareVersionName(upgradeVersion, getAppVersionName(context));
            // Only a strictly newer name (result 1) means an upgrade; for example, server "1.10"
            // against installed "1.9" gives 1, so this returns true.
            if (compareVersion != 1) {
                return false;
            }
        }

        return true;
    }

    public void showUpgradeForceInfoDialog(Context context){
        // The forced dialog cannot be cancelled and has no negative text, so dismissing it
        // requires choosing update.
        new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("检测到新版本" + upgradeInfo.getVersion() + ":")
                .content(upgradeInfo.getUpgradeLog())
                .negativeColor(context.getResources().getColor(R.color.negative_color))
                .positiveColor(context.getResources().getColor(R.color.positive_color))
                .positiveText("更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toCheackNet(context);
                    }
                })
                .show();
    }

    public void showUpgradeInfoDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("检测到新版本" + upgradeInfo.getVersion() + ":")
                .content(upgradeInfo.getUpgradeLog())
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.negative_color))
                .positiveColor(context.getResources().getColor(R.color.positive_color))
                .positiveText("更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toCheackNet(context);
                    }
                })
                .show();
    }

    public void toCheackNet(Context context) {
        // On Wi-Fi the download starts at once; otherwise a confirmation dialog is shown, and
        // cancelling it does nothing.
        if (NetWorkUtil.isWifi(context)) {
            toUpdateVersion(context);
        } else {
            new MaterialDialog.Builder(context)
                    .title(R.string.remind)
                    .content("您当前不在WIFI状态下,确定要更新吗?")
                    .negativeText("取消")
                    .negativeColor(context.getResources().getColor(R.color.negative_color))
                    .positiveColor(context.getResources().getColor(R.color.positive_color))
                    .positiveText(R.string.action_OK)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            toUpdateVersion(context);
                        }
                    })
                    .show();
        }
    }

    private void toUpdateVersion(Context context) {
        Intent updateIntent = new Intent(context, UpdateService.class);
        // The version string is put under the "app_version_code" key even when it is a dotted
        // name.
        updateIntent.putExtra("app_version_code", upgradeInfo.getVersion());
        updateIntent.putExtra("app_version_url", upgradeInfo.getUpgradeUrl());
        context.startService(updateIntent);
    }

    /**
     * 得到应用程序版本号
     */
    private int getAppVersionCode(Context context) {
        PackageInfo pinfo;
        // If the lookup fails, this returns 0, so any positive server code then counts as newer.
        int versionCode = 0;
        try {
            // ---get the package info---
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 得到应用程序版本名称
     */
    private String getAppVersionName(Context context) {
        PackageInfo pinfo;
        try {
            // ---get the package info---
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup fails, this returns "", and compareVersionName treats an empty old version
        // as older than any non-empty new one.
        return "";
    }

    /**
     * 比较服务端APP版本号和客户端APP版本号大小，如果大于返回1
     */
    private int compareVersionName(String newVer, String oldVer) {
        // Null or empty inputs are ranked first: both empty gives 0, an empty new version gives
        // -1, and an empty old version gives 1.
        if (stringIsNull(newVer) && stringIsNull(oldVer))
            return 0;
        if (stringIsNull(newVer))
            return -1;
        if (stringIsNull(oldVer))
            return 1;
        // Segments are compared as numbers: "1.10" vs "1.9" gives 1. A segment counts by its leading
        // digits: "1-beta" as 1, "beta" as 0.
        String[] nmVerArr = newVer.split(VERSION_NAME_SEPARATOR);
        String[] omVerArr = oldVer.split(VERSION_NAME_SEPARATOR);
        int length = Math.min(nmVerArr.length, omVerArr.length);
        int nmVer = 0;
        int omVer = 0;
        for (int i = 0; i < length; i++) {
            // Everything from the first non-digit onward is removed, and the "0" prefix lets an
            // empty remainder parse as 0.
            nmVer = Integer.parseInt("0" + nmVerArr[i].replaceAll("\\D.*", ""));
            omVer = Integer.parseInt("0" + omVerArr[i].replaceAll("\\D.*", ""));
            if (nmVer > omVer)
                return 1;
            if (nmVer < omVer)
                return -1;
        }
        // When all shared segments are equal, the longer version wins: "1.2.1" against "1.2" gives
        // 1, and "1.2" against "1.2.0" gives -1.
        if (nmVerArr.length > omVerArr.length)
            return 1;
        if (nmVerArr.length != omVerArr.length)
            return -1;
        return 0;
    }

    private boolean stringIsNull(String str) {
        boolean b = false;
        if (str == null || str.length() <= 0) {
            b = true;
        }
        return b;
    }

    private int stringToInteger(String str) {
        int value = Integer.MIN_VALUE;
        if (!stringIsNull(str)) {
            String[] split = str.split(VERSION_NAME_SEPARATOR);
            // Only a string with no dot is tried as an integer. "15." also qualifies because split
            // drops trailing empty strings, but parseInt then fails and MIN_VALUE is returned, as
            // it is for "abc".
            if (split.length <= 1) {
                try {
                    value = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    /* ignore */
                }
            }
        }
        return value;
    }

}
