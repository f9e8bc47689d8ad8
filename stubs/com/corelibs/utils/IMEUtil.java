// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Replacement of corelibs' IMEUtil for this project: shows the soft keyboard for a field.
 */
public class IMEUtil {
    public static void openIME(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
