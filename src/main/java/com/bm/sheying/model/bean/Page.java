package com.bm.sheying.model.bean;

import java.io.Serializable;

/**
 * Paging block of a list answer; the app reads none of its fields.
 */
public class Page implements Serializable {
}
