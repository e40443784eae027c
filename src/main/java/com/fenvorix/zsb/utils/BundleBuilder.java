/*
 * Chains putString calls into one Bundle; create returns that same Bundle, so later puts still
 * change it.
 */
package com.fenvorix.zsb.utils;

import android.os.Bundle;

public class BundleBuilder {
    private final Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle create() {
        return bundle;
    }
}
