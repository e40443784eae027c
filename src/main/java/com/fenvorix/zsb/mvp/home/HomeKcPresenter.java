/*
 * Each method sends one request and passes the Reply's verdict to the matching pair of view
 * methods on the main thread. The four requests are independent, so replies can arrive in any
 * order and each must be handled on its own. For the three list requests an empty list arrives as
 * failure with DATA_EMPTY. For packages the data is a BasePage, so an empty page still reaches
 * success and only a missing page gives DATA_EMPTY.
 */
package com.fenvorix.zsb.mvp.home;

import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BasePage;
import com.fenvorix.zsb.base.BasePresenter;
import com.fenvorix.zsb.model.BannerInfo;
import com.fenvorix.zsb.model.KbInfo;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.model.NjInfo;

import java.util.List;

/**
 * Loads the home tab: the grades, a grade's courses, the banners and a course's packages.
 */
public class HomeKcPresenter extends BasePresenter<HomeKcView> {

    public HomeKcPresenter(HomeKcView view) {
        super(view);
    }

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

    /**
     * njId picks one grade's courses, or all courses of a stage's grades.
     */
    public void getKcList(String njId) {
        api.getKcList(njId).enqueue(new Reply<List<NjInfo>>() {
            @Override
            protected void success(BaseModel<List<NjInfo>> model) {
                mView.getKcListSuccess(model);
            }

            @Override
            protected void failure(String reason) {
                mView.getKcListFailure(reason);
            }
        });
    }

    public void getBannerList() {
        api.getBannerList().enqueue(new Reply<List<BannerInfo>>() {
            @Override
            protected void success(BaseModel<List<BannerInfo>> model) {
                mView.getBannerListSuccess(model);
            }

            @Override
            protected void failure(String reason) {
                mView.getBannerListFailure(reason);
            }
        });
    }

    /**
     * pageNo counts from 1, as in BasePage; key filters packages by name.
     */
    public void getKbList(String kcId, String key, int pageNo) {
        api.getKbList(kcId, key, pageNo).enqueue(new Reply<BasePage<KbInfo>>() {
            @Override
            protected void success(BaseModel<BasePage<KbInfo>> model) {
                mView.getKbListSuccess(model);
            }

            @Override
            protected void failure(String reason) {
                mView.getKbListFailure(reason);
            }
        });
    }
}
