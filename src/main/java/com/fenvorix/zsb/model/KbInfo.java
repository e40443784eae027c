/*
 * Filled by Gson from a kb/list page; KbHolder shows the name.
 */
package com.fenvorix.zsb.model;

/**
 * A course package.
 */
public class KbInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
