// Stand-in for the MobSDK set-up call of ShareSDK: there is no Mob service to register with, so init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
