// Stand-in for ShareSDK's WeChat platform; sign-in user from the system property "sheying.wechat.user".
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super("sheying.wechat.user");
    }
}
