package com.fenvorix.zsb.api;

import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BasePage;
import com.fenvorix.zsb.model.BannerInfo;
import com.fenvorix.zsb.model.KbInfo;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.model.NjInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's calls, relative to the base URL in R.string.base_url.
 */
public interface ApiService {

    /** The stages, each with its grades. */
    @GET("appManage/app/nj/list")
    Call<BaseModel<List<NjBean>>> getNjList();

    /** The courses of a grade, or of all grades of a stage. */
    @GET("appManage/app/kc/list")
    Call<BaseModel<List<NjInfo>>> getKcList(@Query("njId") String njId);

    @GET("appManage/app/banner/list")
    Call<BaseModel<List<BannerInfo>>> getBannerList();

    /** One page of a course's packages whose names hold key. */
    @GET("appManage/app/kb/list")
    Call<BaseModel<BasePage<KbInfo>>> getKbList(@Query("kcId") String kcId, @Query("key") String key, @Query("pageNo") int pageNo);
}
