/*
 * Lifecycle order: onAttach stores the host activity, onCreateView inflates getLayoutId and binds
 * views, onViewCreated calls initView, and onDestroyView releases the bindings. The presenter is a
 * field, so it lives with the fragment and survives the view being destroyed and recreated. Toasts
 * go through the host activity.
 */
package com.fenvorix.zsb.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with a presenter, made on first use. Its views are bound while its view exists, and
 * initView runs once they are.
 */
public abstract class BaseMvpFragment<P> extends Fragment {
    protected BaseActivity mActivity;
    private P mPresenter;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields of a view that no
        // longer exists.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so bound fields are set when initView reads them.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract P createPresenter();

    /**
     * createPresenter runs only on the first call; later calls return the same presenter.
     */
    public P getMvpPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    /**
     * Shows the same short toast as showToast.
     */
    public void showWarning(String msg) {
        mActivity.showToast(msg);
    }
}
