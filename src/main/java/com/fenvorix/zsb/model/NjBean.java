package com.fenvorix.zsb.model;

import java.util.List;

/**
 * A stage with its grades in childList, or a grade, whose parentId is its stage's id.
 */
public class NjBean {
    private String id;
    private String name;
    private String parentId;
    private List<NjBean> childList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<NjBean> getChildList() {
        return childList;
    }
}
