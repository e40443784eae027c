package com.fenvorix.zsb.model;

/**
 * The signed-in user.
 */
public class User {
    private String id;

    public String getId() {
        return id;
    }
}
