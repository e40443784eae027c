package com.fenvorix.zsb.base;

import java.util.List;

/**
 * One page of a list: its items, the count of all matches, and its number from 1.
 */
public class BasePage<T> {
    private List<T> list;
    private int count;
    private int pageNo;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public int getPageNo() {
        return pageNo;
    }
}
