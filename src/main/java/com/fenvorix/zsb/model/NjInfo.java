package com.fenvorix.zsb.model;

/**
 * A course of a grade.
 */
public class NjInfo {
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }
}
