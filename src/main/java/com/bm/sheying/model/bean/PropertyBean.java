/*
 * A selectable id, name and type option; isCheck starts false for each new instance.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class PropertyBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    public String id;
    public String name;
    public String type;

    public boolean isCheck = false;

    public PropertyBean() {
    }

    /**
     * type stays null with this constructor.
     */
    public PropertyBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
