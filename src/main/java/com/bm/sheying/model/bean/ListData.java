package com.bm.sheying.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one page of items with the paging data in page.
 */
public class ListData<T> implements Serializable{

    public Page page;
    public List<T> list;

}
