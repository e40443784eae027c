/*
 * A home banner, filled by Gson; BannerHolder shows its title.
 */
package com.fenvorix.zsb.model;

public class BannerInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
