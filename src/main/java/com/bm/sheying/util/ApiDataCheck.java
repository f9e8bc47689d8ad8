/*
 * Checks API response envelopes in layers. Status 0 means success, checkData also needs non-null
 * data, and checkListData also needs a non-null, non-empty list. A null envelope fails every
 * check.
 */
package com.bm.sheying.util;

import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;

public class ApiDataCheck {

    public static boolean checkStatus(BaseData baseData) {
        return baseData != null && baseData.status == 0;
    }

    public static boolean checkData(BaseData baseData) {
        return checkStatus(baseData) && baseData.data != null;
    }

    public static <T> boolean checkListData(BaseData<ListData<T>> baseData) {
        return  checkData(baseData) && baseData.data.list != null && baseData.data.list.size() > 0;
    }
}
