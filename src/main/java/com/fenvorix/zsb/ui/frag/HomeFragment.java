/*
 * Builds a home screen with a horizontal strip of categories and, below it, one list stacking a
 * banner block, a fixed title row and a two-column grid of paged KbInfo items, with search and
 * load-more. On start it loads categories and banners for the NjInfo held in App; if there is
 * none, it first fetches the NjInfo list, stores the first entry and then does the same. Choosing
 * a category, searching and refreshing each request page 1 of KbInfo. Load-more requests the next
 * page while page.getCount() exceeds the items held. When results arrive, the refresh layout's
 * state decides whether they replace or extend dataList, and an NjBean posted on EventBus reloads
 * the categories.
 */
package com.fenvorix.zsb.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.aries.ui.view.radius.RadiusEditText;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.adapter.VBaseAdapter;
import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BaseMvpFragment;
import com.fenvorix.zsb.base.BasePage;
import com.fenvorix.zsb.base.BasePresenter;
import com.fenvorix.zsb.holder.BannerHolder;
import com.fenvorix.zsb.holder.KbHolder;
import com.fenvorix.zsb.holder.TitleHolder;
import com.fenvorix.zsb.listener.ItemListener;
import com.fenvorix.zsb.model.BannerInfo;
import com.fenvorix.zsb.model.KbInfo;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.model.NjInfo;
import com.fenvorix.zsb.mvp.home.HomeKcPresenter;
import com.fenvorix.zsb.mvp.home.HomeKcView;
import com.fenvorix.zsb.ui.aty.KcDetailsActivity;
import com.fenvorix.zsb.ui.aty.NjChoseActivity;
import com.fenvorix.zsb.ui.aty.WebActivity;
import com.fenvorix.zsb.utils.BundleBuilder;
import com.fenvorix.zsb.utils.KeyboardUtils;
import com.fenvorix.zsb.utils.SPTool;
import com.fenvorix.zsb.utils.SizeUtils;
import com.fenvorix.zsb.widget.AgreementDialog;
import com.fenvorix.zsb.widget.CustomerServiceDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As the HomeKcView, it receives each request made through getMvpPresenter() back in one of the
 * matching Success or Failure methods below.
 */
public class HomeFragment extends BaseMvpFragment<HomeKcPresenter> implements HomeKcView {

    @BindView(R.id.tv_nj)
    TextView tvNj;
    @BindView(R.id.tv_search)
    RadiusEditText tvSearch;
    @BindView(R.id.recycler_kc)
    RecyclerView recyclerKc;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter kcAdapter;
    /**
     * Index in mKc of the highlighted category. convert colours only this row, and a tap on it is
     * ignored. It starts at 0.
     */
    private int selectP;
    /**
     * Every KbInfo loaded so far across pages. Load-more compares its size with page.getCount() to
     * decide whether a further page exists.
     */
    private List<KbInfo> dataList;
    /**
     * Last page delivered by the presenter. Load-more requests its page number plus one. It starts
     * as an empty BasePage so that load-more has a non-null page before the first result.
     */
    private BasePage<KbInfo> page;
    /**
     * Search text of the current query, reused by load-more so later pages match page 1. It is
     * reset to empty when a category is chosen or the list is refreshed.
     */
    private String mKey = "";
    /**
     * Id of the selected category, sent with every KbInfo request. It stays null until a category
     * list arrives.
     */
    private String mKcId;
    /**
     * The three sections of the vertical list. They are added to delegateAdapter in display order:
     * banner, title, then the KbInfo grid.
     */
    private VBaseAdapter listAdapter, bannerAdapter, titleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {
        // The init calls run before any request so that the adapters, listeners and page exist by
        // the time a result comes back.
        initSearch();
        initKcList();
        initLoading();
        initRecyclerView();
        initData();
        // Subscribes to NjBean events; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // The agreement dialog appears on every start until onKonw stores isAgreement as true.
        if (!SPTool.getBoolean(mActivity, "isAgreement")) {
            agreementDialog();
        }
        // With a stored NjInfo id, categories and banners load directly. Otherwise
        // getNjListSuccess makes the same two requests once the list arrives.
        if (App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())) {
            initTitle();
            getMvpPresenter().getKcList(App.getNjInfo().getId());
            getMvpPresenter().getBannerList();
        } else {
            getMvpPresenter().getNjList();
        }
    }

    private void initTitle() {
        tvNj.setText(App.getNjInfo().getName());
    }

    private void initSearch() {
        tvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action, or an Enter key event from keyboards that
                // send one instead. Any other action returns false, so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hideSoftInput(tvSearch);
                    mKey = tvSearch.getText().toString().trim();
                    // Searches within the selected category from page 1. With no refresh or
                    // load-more running, getKbListSuccess replaces the grid with this result.
                    getMvpPresenter().getKbList(mKcId, mKey, 1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Backing list of kcAdapter. getKcListSuccess refills it in place, so the adapter keeps seeing
     * the same object.
     */
    private ArrayList<NjInfo> mKc = new ArrayList<>();

    private void initKcList() {
        // Reassigned before kcAdapter is built, so the adapter and the field share this instance.
        mKc = new ArrayList<>();
        recyclerKc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        kcAdapter = new CommonAdapter<NjInfo>(mActivity, R.layout.r_item_kc, mKc) {
            @Override
            protected void convert(ViewHolder holder, NjInfo njInfo, int position) {
                TextView tv = holder.getView(R.id.rtv_nj);
                tv.setText(njInfo.getCname());
                // Only the selected row uses the app colour; every other row is drawn in the grey
                // colour.
                if (selectP == position) {
                    tv.setTextColor(getResources().getColor(R.color.appColor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_6));
                }
            }
        };
        kcAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap on the row already selected does nothing. Any other row becomes selected,
                // page 1 for its id is requested, and the strip is redrawn so the highlight moves.
                if (position != selectP) {
                    selectP = position;
                    mKcId = mKc.get(position).getId();
                    onLoading();
                    kcAdapter.notifyDataSetChanged();
                    // Jumps back to the top of the list, where the banner is, for the new
                    // category.
                    recycler.scrollToPosition(0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerKc.setAdapter(kcAdapter);
    }

    private void onLoading() {
        // Always page 1 with an empty key. mKey is cleared too, so that load-more keeps to it.
        mKey = "";
        getMvpPresenter().getKbList(mKcId, "", 1);
    }

    private void initLoading() {
        // Turns off the pull gesture for refresh. The reload listener below asks for a refresh
        // through autoRefresh instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the search so the refreshed page 1 is unfiltered, and reloads the banners
                // along with it.
                mKey = "";
                getMvpPresenter().getBannerList();
                getMvpPresenter().getKbList(mKcId, "", 1);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with count 25 and 20 items held, it asks for pageNo + 1. With 25 held,
                // it sends no request and ends the load-more as successful.
                if (page != null && page.getCount() > dataList.size()) {
                    getMvpPresenter().getKbList(mKcId, getmKey(), page.getPageNo() + 1);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(true);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        page = new BasePage<KbInfo>();
        // 创建VirtualLayoutManager对象
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        recycler.setLayoutManager(virtualLayoutManager);
        // 设置RecycledViewPool，并给控件
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        //Banner
        // This adapter holds at most one item, the whole banner list (see getBannerListSuccess).
        bannerAdapter = new VBaseAdapter<BannerInfo>(mActivity)
                .setData(new ArrayList<BannerInfo>())
                .setLayout(R.layout.r_item_banner)
                .setLayoutHelper(new LinearLayoutHelper())
                .setHolder(BannerHolder.class);
        // Holds the single heading string set in initData, shown as one row between the banner and
        // the grid.
        titleAdapter = new VBaseAdapter<String>(mActivity)
                .setData(new ArrayList<String>())
                .setLayout(R.layout.r_item_title)
                .setLayoutHelper(new LinearLayoutHelper())
                .setHolder(TitleHolder.class);
        // The grid of loaded KbInfo uses the two-column helper from getListHelper. Tapping an item
        // opens its detail screen.
        listAdapter = new VBaseAdapter<KbInfo>(mActivity)
                .setData(new ArrayList<KbInfo>())
                .setLayoutHelper(getListHelper())
                .setLayout(R.layout.r_item_kb)
                .setHolder(KbHolder.class)
                .setListener(new ItemListener<KbInfo>() {
                    @Override
                    public void onItemClick(View view, int position, KbInfo data) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the item's id under the key pId.
                        bundle.putString("pId", data.getId());
                        mActivity.startActivity(KcDetailsActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(View view, int position, KbInfo data) {
                    }
                });

        // The order in which the adapters are added sets the order of the sections on screen.
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    private DelegateAdapter delegateAdapter;

    /**
     * Created on the first call and reused by later calls; it is released in onDestroyView.
     */
    private AgreementDialog mDialog;

    private void agreementDialog() {
        if (mDialog == null) {
            mDialog = new AgreementDialog(getContext(), R.style.recharge_pay_dialog,
                    new AgreementDialog.OnDialogEventListener() {
                        @Override
                        public void onClicked(int id) {
                            // Ids 1 and 2 each open one of two fixed protocol pages in
                            // WebActivity; any other id is ignored.
                            switch (id) {
                                case 1:
                                    String url1 = "http://api.provider.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af";
                                    mActivity.startActivity(WebActivity.class, new BundleBuilder().putString("url", url1).create());
                                    break;
                                case 2:
                                    String url2 = "http://api.provider.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575";
                                    mActivity.startActivity(WebActivity.class, new BundleBuilder().putString("url", url2).create());
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onKonw() {
                            // Stores the flag that initView checks, so the dialog stops appearing
                            // on later starts.
                            SPTool.putBoolean(mActivity,  "isAgreement",true);
                        }

                        @Override
                        public void onCancel() {
                            // Declining closes the hosting activity.
                            getActivity().finish();
                        }
                    });
            // A touch outside the dialog does not dismiss it.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    private LayoutHelper getListHelper() {
        // Two columns with 15dp gaps and 15dp margins on all sides. With autoExpand off, a lone
        // item in the last row keeps a single column's width instead of stretching.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setGap(SizeUtils.dp2px(15));
        layoutHelper.setMargin(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        return layoutHelper;
    }

    /**
     * Fills the title section with its one fixed heading; it is not changed again.
     */
    private void initData() {
        titleAdapter.getData().clear();
        titleAdapter.getData().add("课程列表");
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * Wired to the two views by HomeFragment_ViewBinding: one opens the NjInfo picker, the other
     * the customer service dialog.
     */
    @OnClick({R.id.rl_xznj, R.id.iv_sys_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xznj:
                mActivity.startActivity(NjChoseActivity.class);
                break;
            case R.id.iv_sys_info:
                showCusSerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected HomeKcPresenter createPresenter() {
        return new HomeKcPresenter(this);
    }

    @Override
    public void getKcListSuccess(BaseModel<List<NjInfo>> model) {
        // Refills mKc in place and selects the first category. onLoading then requests page 1 for
        // it.
        mKc.clear();
        mKc.addAll(model.getData());
        kcAdapter.notifyDataSetChanged();
        selectP = 0;
        mKcId = mKc.get(selectP).getId();
        onLoading();
    }

    @Override
    public void getKcListFailure(String error) {
        // The presenter's DATA_EMPTY marker gets a fixed message; any other error is shown as
        // given.
        if (BasePresenter.DATA_EMPTY.equals(error)) {
            showWarning("没有任何内容");
        } else {
            showWarning(error);
        }
    }

    @Override
    public void getKbListSuccess(BaseModel<BasePage<KbInfo>> model) {
        try {
            page = model.getData();
            // Empties the search box after each result. mKey keeps the text, so load-more still
            // sends the same filter.
            tvSearch.setText("");
            // The refresh layout's state shows which request this answers: while refreshing or
            // idle, the page replaces dataList, and while loading more it is appended.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(page.getList());
            } else if (refreshLayout.isLoading()) {
                dataList.addAll(page.getList());
                // Example: 20 held plus a page of 5 gives 25. That meets a count of 25, so
                // load-more ends with true; otherwise it ends with the default.
                if (page.getCount() <= dataList.size()) {
                    refreshLayout.finishLoadmore(true);
                } else {
                    refreshLayout.finishLoadmore();
                }
            } else {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(page.getList());
            }
            // The adapter's own list is cleared and refilled from dataList rather than shared with
            // it.
            listAdapter.getData().clear();
            if (dataList.size() > 0) {
                listAdapter.getData().addAll(dataList);
            }
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }

    }

    @Override
    public void getKbListFailure(String error) {
        try {
            // A failed load-more keeps the items held. Any other failed load empties the list.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(false);
                return;
            }
            // Ends a running refresh and shows an empty grid.
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }

    }

    @Override
    public void getBannerListSuccess(BaseModel<List<BannerInfo>> model) {
        try {
            bannerAdapter.getData().clear();
            if (model.getData().size() > 0) {
                // The whole list goes in as one item, so BannerHolder is handed the
                // List<BannerInfo>. An empty result leaves the banner section with no rows.
                bannerAdapter.getData().add(model.getData());
            }
            bannerAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }

    }

    @Override
    public void getBannerListFailure(String error) {
        try {
            // On failure the banner section is emptied, so the list starts with the title row.
            bannerAdapter.getData().clear();
            bannerAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }

    }

    @Override
    public void getNjListSuccess(BaseModel<List<NjBean>> model) {
        // The first entry is stored through SPTool before App.setNjInfo(). App.getNjInfo() is read
        // only after both calls, by initTitle and the category request.
        SPTool.putNjInfo(mActivity, model.getData().get(0));
        App.setNjInfo();
        initTitle();
        getMvpPresenter().getKcList(App.getNjInfo().getId());
        getMvpPresenter().getBannerList();
    }

    @Override
    public void getNjListFailure(String error) {
        showToast("科目数据错误，请去选择科目");
    }

    @Subscribe
    public void onEvent(NjBean bean) {
        if (bean == null) return;
        tvNj.setText(bean.getName());
        getMvpPresenter().getKcList(bean.getId());
    }

    private String getmKey() {
        return mKey;
    }

    private void showCusSerDialog() {
        // A new dialog is built on each call, shown with a zoom-in animation at 83% of the width
        // and 70% of the height.
        final CustomerServiceDialog dialog = new CustomerServiceDialog(mActivity);
        dialog.showAnim(new ZoomInEnter())
                .widthScale(0.83f)
                .heightScale(0.7f)
                .show();
        dialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onCallQQ(String qq) {
                try {
                    // Opens a chat link through an intent. If no installed app handles it,
                    // startActivity throws, and the catch shows a toast asking the user to install
                    // the app.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timing under the name HomeFragment; it is paired with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so no events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
        // The agreement dialog, if it was ever created, is released together with the view.
        if (mDialog != null) {
            mDialog.destroy();
            mDialog.cancel();
        }
    }
}
