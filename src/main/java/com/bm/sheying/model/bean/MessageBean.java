/*
 * A message as the server sends it: its text, kind, creation time and read flag.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String id;
    public String content;
    /**
     * 1 is a notice.
     */
    public int type;
    public String createTime;
    /**
     * 0 is unread.
     */
    public int isReader;
}
