/*
 * Each bind builds fresh pages and a new adapter, replacing the pager's old ones, so a changed
 * banner list shows in full. The row's root view must be a ViewPager, as the cast requires. An
 * empty list gives a pager with no pages.
 */
package com.fenvorix.zsb.holder;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenvorix.zsb.adapter.VBaseHolder;
import com.fenvorix.zsb.adapter.ViewPagerAdapter;
import com.fenvorix.zsb.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row: the whole banner list as one item, each banner's title on a page of its pager.
 */
public class BannerHolder extends VBaseHolder<List<BannerInfo>> {

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(List<BannerInfo> data) {
        ArrayList<View> pages = new ArrayList<>();
        for (BannerInfo banner : data) {
            // One plain text page per banner, in list order, with white centred title text.
            TextView page = new TextView(itemView.getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextColor(0xFFFFFFFF);
            page.setText(banner.getTitle());
            pages.add(page);
        }
        ((ViewPager) itemView).setAdapter(new ViewPagerAdapter(pages));
    }
}
