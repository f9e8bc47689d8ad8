/*
 * Marker state that AuthorityContext treats as logged in through an instanceof check.
 */
package com.bm.sheying.authority;

public class LoggedIn implements Authority {
}
