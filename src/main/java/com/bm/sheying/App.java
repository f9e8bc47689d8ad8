package com.bm.sheying;

import android.app.Application;

import com.bm.sheying.constants.RootUrls;
import com.bm.sheying.service.LocationService;
import com.corelibs.api.ApiFactory;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;

/**
 * The application: sets up the libraries at start and holds the mall list's filter state.
 */
public class App extends Application {
    /**
     * System property naming another server root than RootUrls.DOMAIN_ROOT.
     */
    public static final String ROOT_PROPERTY = "sheying.root";

    private static App instance;

    public LocationService locationService;

    private String sort = "1";
    private String promoteArea = "";
    private String productType = "";
    private String productStyle = "";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesHelper.init(this);
        ToastMgr.init(this);
        ApiFactory.getFactory().add(System.getProperty(ROOT_PROPERTY, RootUrls.DOMAIN_ROOT));
        locationService = new LocationService(getApplicationContext());
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPromoteArea() {
        return promoteArea;
    }

    public void setPromoteArea(String promoteArea) {
        this.promoteArea = promoteArea;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(String productStyle) {
        this.productStyle = productStyle;
    }
}
