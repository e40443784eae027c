package com.fenvorix.zsb.model;

public class BannerInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
