// Stand-in for the old WeChat SDK's BaseReq: the supertype of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
