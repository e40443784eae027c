package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for LoadingLayout (not served here): shows its content on Success, otherwise a status
 * text in its place; tapping the error text reloads.
 */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    /**
     * The library also has No_Network and Loading states, but this stub knows only these three.
     */
    public static final int Error = 2;

    private final TextView statusView;
    private String emptyText = "", errorText = "";
    private int status = Success;
    private OnReloadListener reloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(GONE);
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here, tapping the error text reloads. The library's error page has a reload
                // button for this.
                if (status == Error && reloadListener != null) {
                    reloadListener.onReload(v);
                }
            }
        });
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == statusView) == (status == Success) ? GONE : VISIBLE);
        }
        statusView.setText(status == Error ? errorText : emptyText);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
    }

    public void setErrorText(String text) {
        errorText = text;
        setStatus(status);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public interface OnReloadListener {

        void onReload(View v);
    }
}
