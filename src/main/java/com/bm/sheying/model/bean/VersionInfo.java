/*
 * Adapts server version data to AppUpgradeHelper.UpgradeInfo: the version comes from versionCode,
 * the log from bewrite and the URL from downloadURL.
 */
package com.bm.sheying.model.bean;

import com.bm.sheying.util.AppUpgradeHelper;

public class VersionInfo implements AppUpgradeHelper.UpgradeInfo{

    public String downloadURL;
    public String bewrite;
    public String isUpVersion;
    public String versionCode;

    @Override
    public long getId() {
        // Always 0, whatever data was received.
        return 0;
    }

    @Override
    public String getVersion() {
        return versionCode;
    }

    @Override
    public String getUpgradeLog() {
        return bewrite;
    }

    @Override
    public String getUpgradeUrl() {
        return downloadURL;
    }
}
