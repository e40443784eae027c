/*
 * Full-screen first-run guide that pages through three stretched images. onCreate stores false
 * under the first-login flag before building the pages. The open button is shown only on the last
 * page. Tapping it, or touching the pager on the last page, opens MainActivity when App holds a
 * grade with a non-empty id, and NjChoseActivity otherwise. Both paths then finish the guide.
 * mPosition and isIn are shared by the page listener and the touch listener.
 */
package com.fenvorix.zsb.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.adapter.ViewPagerAdapter;
import com.fenvorix.zsb.utils.SPTool;

import java.util.ArrayList;

public class NavigationPageActivity extends AppCompatActivity {
    private ArrayList<View> views;
    private ViewPager viewPager;
    private ViewPagerAdapter vpAdapter;
    // 引导图片资源
    private static final int[] pics = {
            R.drawable.ic_guide1, R.drawable.ic_guide2,
            R.drawable.ic_guide3
    };
    private RadiusTextView rtv_open;

    // 记录当前选中位置
    private int mPosition = 0;
    /**
     * Latch for the touch path: once set, further touches on the last page start nothing more.
     */
    private boolean isIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation_page);
        rtv_open = findViewById(R.id.rtv_open);

        // Stored on creation, so the flag is cleared even if the user leaves before reaching the
        // last page.
        SPTool.saveFirstLogin(NavigationPageActivity.this, false);
        initView();
    }

    /*
     * 初始化
     * */
    private void initView() {
        views = new ArrayList<View>();

        // views must be filled before the adapter is created from it below.
        initData();

        viewPager = findViewById(R.id.viewpager);
        vpAdapter = new ViewPagerAdapter(views);

        viewPager.setAdapter(vpAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // With three images, the last index is 2. Leaving that page hides the open button
                // again.
                if (mPosition == pics.length - 1) {
                    rtv_open.setVisibility(View.VISIBLE);
                } else {
                    rtv_open.setVisibility(View.GONE);
                }
            }
        });

        // 触摸跳转
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 只作用于一次
                if (mPosition == pics.length - 1 && !isIn) {
                    isIn = true;
                    // 如果已存在年级信息则直接跳入主界面
                    Intent intent = App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())
                            ? new Intent(NavigationPageActivity.this, MainActivity.class)
                            : new Intent(NavigationPageActivity.this, NjChoseActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    // Finishing removes the guide, so back from the next screen does not return
                    // here.
                    finish();
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });

        rtv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果已存在年级信息则直接跳入主界面
                Intent intent = App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())
                        ? new Intent(NavigationPageActivity.this, MainActivity.class)
                        : new Intent(NavigationPageActivity.this, NjChoseActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                finish();
            }
        });
    }

    /*
     * 初始化数据
     * */
    private void initData() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pics.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(pics[i]);
            views.add(imageView);
        }
    }

}
