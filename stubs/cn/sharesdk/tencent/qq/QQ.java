// Stand-in for ShareSDK's QQ platform; sign-in user from the system property "sheying.qq.user".
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super("sheying.qq.user");
    }
}
