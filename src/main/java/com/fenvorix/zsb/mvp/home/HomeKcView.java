/*
 * One success and one failure method per request of HomeKcPresenter. Success gets the whole reply,
 * with non-null data; failure gets DATA_EMPTY, the server's message or the network's, which may be
 * null.
 */
package com.fenvorix.zsb.mvp.home;

import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BasePage;
import com.fenvorix.zsb.model.BannerInfo;
import com.fenvorix.zsb.model.KbInfo;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.model.NjInfo;

import java.util.List;

public interface HomeKcView {

    void getNjListSuccess(BaseModel<List<NjBean>> model);

    void getNjListFailure(String error);

    void getKcListSuccess(BaseModel<List<NjInfo>> model);

    void getKcListFailure(String error);

    void getBannerListSuccess(BaseModel<List<BannerInfo>> model);

    void getBannerListFailure(String error);

    void getKbListSuccess(BaseModel<BasePage<KbInfo>> model);

    void getKbListFailure(String error);
}
