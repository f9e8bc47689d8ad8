package com.bm.sheying.model.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: status 0 is success, 2 an expired login; msg is the server's
 * message and code carries an id or order number on some calls.
 */
public class BaseData<T> implements Serializable {

    public int status;
    public String msg;
    public String code;
    public T data;
}
