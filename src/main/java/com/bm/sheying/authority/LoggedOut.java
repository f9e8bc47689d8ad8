/*
 * Marker state set by AuthorityContext when no stored user or user id exists.
 */
package com.bm.sheying.authority;

public class LoggedOut implements Authority {
}
