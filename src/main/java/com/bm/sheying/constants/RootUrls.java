/*
 * Holds the server root, which ends with a slash so that paths such as CommonUrls.PATH append to
 * it directly.
 */
package com.bm.sheying.constants;

public class RootUrls {
    /**
     * 域名
     */
    public static final String DOMAIN_ROOT = "http://app-server.example:8080/";  //服务器
}
