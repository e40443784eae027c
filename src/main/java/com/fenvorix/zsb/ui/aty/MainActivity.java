/*
 * Hosts the main three-tab screen: a pager holding the home, record and mine fragments, with a
 * bottom tab strip that drives it. initView fills fragmentList before initBottomTab builds the
 * pager adapter from that list, so the two steps must stay in that order. Choosing a tab hides the
 * title bar on the third tab and shows it on the others. The back key first returns to the first
 * tab. From there, a second press within 2000 ms finishes the activity.
 */
package com.fenvorix.zsb.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.adapter.FragmentViewPagerAdapter;
import com.fenvorix.zsb.base.BaseActivity;
import com.fenvorix.zsb.ui.frag.HomeFragment;
import com.fenvorix.zsb.ui.frag.MineFragment;
import com.fenvorix.zsb.ui.frag.RecordFragment;
import com.fenvorix.zsb.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_pager)
    NoTouchViewPager mainPager;

    @BindView(R.id.main_bottom_tab)
    PageNavigationView mainBottomTab;

    /**
     * Null until initBottomTab runs. onToStudy checks for null before selecting a tab.
     */
    private NavigationController navigationController;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always exceed the 2000 ms window, so it shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragments must exist before initBottomTab, because the adapter created there is
        // handed fragmentList.
        initAddFragment();
        initBottomTab();
    }

    public void initAddFragment() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new RecordFragment());
        fragmentList.add(new MineFragment());

        // For a logged-in user, reports the user id to Umeng analytics as a profile sign-in.
        if (isLogin()) {
            // 登录的用户id
            MobclickAgent.onProfileSignIn(App.getmUser().getId());
        }

        // 设置缓存界面数
        mainPager.setOffscreenPageLimit(3);
    }

    private void initBottomTab() {
        // Items are added as home, record, mine, so tab indices 0, 1 and 2 match the order of
        // fragmentList. Every item is passed colorTextBlack as its checked text color.
        navigationController = mainBottomTab.custom()
                .addItem(newItem(R.drawable.icon_home, R.drawable.icon_home_press, getResources().getString(R.string.home_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_record, R.drawable.icon_record_press, getResources().getString(R.string.record_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_my, R.drawable.icon_my_press, getResources().getString(R.string.mine_page), getResources().getColor(R.color.colorTextBlack)))
                .build();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mainPager.setAdapter(adapter);
        // Links the tab strip and the pager, so selecting a tab changes the page.
        navigationController.setupWithViewPager(mainPager);
        /*
         * 底部导航
         */
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Index 2 is the mine tab, the third item added, which is shown without the title
                // bar.
                if (index == 2) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    /**
     * 跳转学习
     */
    public void onToStudy() {
        // Does nothing if called before initBottomTab has built the controller.
        if (navigationController != null) {
            navigationController.setSelect(0);
        }
    }

    /**
     * 实例化项
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text, int checkedTextColor) {
        // The default text color is fixed to colorTextBlack. The checked color comes from the
        // caller, and every caller here passes the same color, so tab text does not change color
        // on selection.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.colorTextBlack));
        normalItemView.setTextCheckedColor(checkedTextColor);
        return normalItemView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns to tab 0 and is consumed. Exit handling only runs from tab 0.
        if (keyCode == KeyEvent.KEYCODE_BACK && navigationController.getSelected() != 0) {
            navigationController.setSelect(0);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: exitTime 0, press at 10000 ms gives a gap above 2000, so the toast shows
            // and exitTime becomes 10000. A press at 11500 gives a gap of 1500, so the activity
            // finishes. A press at 12500 instead gives 2500, and the toast shows again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次将退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
