/*
 * Marker type for a login state; it has no members, so only the implementing class carries
 * meaning.
 */
package com.bm.sheying.authority;

public interface Authority {

}
