/*
 * Sends one request; the Reply turns an empty stage list into failure with DATA_EMPTY, and the
 * view hears the result on the main thread.
 */
package com.fenvorix.zsb.mvp.nj_chose;

import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BasePresenter;
import com.fenvorix.zsb.model.NjBean;

import java.util.List;

/**
 * Loads the stages, each with its grades, for the grade chooser.
 */
public class NjChosePresenter extends BasePresenter<NjChoseView> {

    public NjChosePresenter(NjChoseView view) {
        super(view);
    }

    /**
     * Each call sends a new request; nothing cancels an earlier one.
     */
    public void getNjList() {
        api.getNjList().enqueue(new Reply<List<NjBean>>() {
            @Override
            protected void success(BaseModel<List<NjBean>> model) {
                mView.getNjListSuccess(model);
            }

            @Override
            protected void failure(String reason) {
                mView.getNjListFailure(reason);
            }
        });
    }
}
