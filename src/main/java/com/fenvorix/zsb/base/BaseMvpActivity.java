package com.fenvorix.zsb.base;

/**
 * An activity with a presenter, made on first use.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {
    private P mPresenter;

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }
}
