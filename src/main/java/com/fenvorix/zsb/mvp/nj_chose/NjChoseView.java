/*
 * Results of NjChosePresenter; failure reasons may be DATA_EMPTY, a server message or a network
 * message.
 */
package com.fenvorix.zsb.mvp.nj_chose;

import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.model.NjBean;

import java.util.List;

public interface NjChoseView {

    void getNjListSuccess(BaseModel<List<NjBean>> njBeanBaseModel);

    void getNjListFailure(String failureReason);
}
