/*
 * Grade-choice screen built on a two-level list loaded through NjChosePresenter. Top-level entries
 * are shown in a vertical list, and the child list of the selected entry is shown in a two-column
 * grid. selectPosition is shared by both adapters and the load handler, and it decides which
 * children fill the grid. When the isAgreement flag is unset, an agreement dialog opens, and
 * cancelling it finishes the screen. Picking a grade posts it on EventBus, saves it with SPTool,
 * reloads it into App, then leaves.
 */
package com.fenvorix.zsb.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.base.BaseModel;
import com.fenvorix.zsb.base.BaseMvpActivity;
import com.fenvorix.zsb.base.BasePresenter;
import com.fenvorix.zsb.model.NjBean;
import com.fenvorix.zsb.mvp.nj_chose.NjChosePresenter;
import com.fenvorix.zsb.mvp.nj_chose.NjChoseView;
import com.fenvorix.zsb.utils.BundleBuilder;
import com.fenvorix.zsb.utils.SPTool;
import com.fenvorix.zsb.utils.SizeUtils;
import com.fenvorix.zsb.widget.AgreementDialog;
import com.fenvorix.zsb.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NjChoseActivity extends BaseMvpActivity<NjChosePresenter> implements NjChoseView {

    @BindView(R.id.rl_xl)
    RecyclerView rlXl;
    @BindView(R.id.rl_nj)
    RecyclerView rlNj;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Both lists are the objects the adapters were built with. They are cleared and refilled in
     * place, never reassigned, so notifyDataSetChanged sees the new data.
     */
    private List<NjBean> xlList;
    private List<NjBean> njList;
    private CommonAdapter<NjBean> njAdapter;
    private CommonAdapter<NjBean> xlAdapter;
    private AgreementDialog mDialog;

    /**
     * Index into xlList of the selected top-level entry. It starts at 0 and is changed by a click
     * or by the cached grade's parentId on load.
     */
    private int selectPosition = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_nj_chose;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initLoading();
        initRecyclerList();

        // The first request is sent here. Reloads from the loading layout send the same request.
        onLoading();

        // The flag is set only by onKonw, so the dialog shows on every visit until the user
        // confirms.
        if (!SPTool.getBoolean(mContext, "isAgreement")) {
            agreementDialog();
        }
    }

    /**
     * 容器初始化
     */
    private void initLoading() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onLoading();
            }
        });
    }

    /**
     * 首次进入时提示查看协议
     */
    private void agreementDialog() {
        // The dialog is built once and reused on later calls.
        if (mDialog == null) {
            mDialog = new AgreementDialog(mContext, R.style.recharge_pay_dialog, new AgreementDialog.OnDialogEventListener() {
                @Override
                public void onClicked(int action) {
                    switch (action) {
                        // Actions 1 and 2 each open WebActivity with a different protocol page
                        // address. Other actions are ignored.
                        case 1:
                            startActivity(
                                    WebActivity.class,
                                    new BundleBuilder()
                                            .putString("url", "http://api.vendor.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af")
                                            .create()
                            );
                            break;
                        case 2:
                            startActivity(
                                    WebActivity.class,
                                    new BundleBuilder()
                                            .putString("url", "http://api.vendor.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575")
                                            .create()
                            );
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onKonw() {
                    SPTool.putBoolean(mContext, "isAgreement", true);
                }

                @Override
                public void onCancel() {
                    // Declining the agreement closes the grade-choice screen.
                    finish();
                }
            });
            // Prevents dismissing the dialog by touching outside it, so the user must confirm or
            // cancel.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    /**
     * 初始化年级、学段列表
     */
    private void initRecyclerList() {
        // 学段
        xlRecyclerList();
        // 年级
        njRecyclerList();
    }

    private void xlRecyclerList() {
        xlList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlXl.setLayoutManager(manager);

        xlAdapter = new CommonAdapter<NjBean>(mContext, R.layout.r_item_xl, xlList) {
            @Override
            protected void convert(ViewHolder holder, NjBean njBean, int position) {
                holder.setText(R.id.tv_xl_name, njBean.getName());
                // Only the entry at selectPosition gets appColor. All others use color_6.
                if (position == selectPosition) {
                    holder.setTextColor(R.id.tv_xl_name, getResources().getColor(R.color.appColor));
                } else {
                    holder.setTextColor(R.id.tv_xl_name, getResources().getColor(R.color.color_6));
                }
            }
        };
        xlAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking the selected entry does nothing. Otherwise the grid list is refilled
                // with the clicked entry's children, and both adapters refresh so the highlight
                // moves.
                if (selectPosition != position) {
                    selectPosition = position;
                    njList.clear();
                    njList.addAll(xlList.get(position).getChildList());
                    xlAdapter.notifyDataSetChanged();
                    njAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlXl.setAdapter(xlAdapter);
    }

    private void njRecyclerList() {
        njList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rlNj.setLayoutManager(manager);
        // Two columns with 15 dp spacing, matching the GridLayoutManager span count above.
        rlNj.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), true));
        // 保证Item稳定性
        rlNj.setHasFixedSize(true);

        njAdapter = new CommonAdapter<NjBean>(mContext, R.layout.r_item_nj, njList) {
            @Override
            protected void convert(ViewHolder holder, final NjBean njBean, int position) {
                holder.setText(R.id.rtv_nj, njBean.getName());

                TextView rtv = holder.getView(R.id.rtv_nj);

                // 设置字体颜色
                if (App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())) {
                    if (njBean.getId().equals(App.getNjInfo().getId())) {
                        rtv.setTextColor(getResources().getColor(R.color.appColor));
                        rtv.setBackground(getResources().getDrawable(R.drawable.nj_select_bg));
                    } else {
                        rtv.setTextColor(getResources().getColor(R.color.color_6));
                        rtv.setBackground(getResources().getDrawable(R.drawable.nj_bg));
                    }
                } else {
                    if (selectPosition == 0 && position == 0) {
                        rtv.setTextColor(getResources().getColor(R.color.appColor));
                        rtv.setBackground(getResources().getDrawable(R.drawable.nj_select_bg));
                    } else {
                        rtv.setTextColor(getResources().getColor(R.color.color_6));
                        rtv.setBackground(getResources().getDrawable(R.drawable.nj_bg));
                    }
                }
            }
        };
        njAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 数据筛选更改
                EventBus.getDefault().post(njList.get(position));
                // 把选中年级保存
                SPTool.putNjInfo(mContext, njList.get(position));
                // 更新缓存中年级信息
                App.setNjInfo();
                // Leaves only after the grade has been posted, saved and reloaded into App, so the
                // returning screen reads the new value. As the task's only screen (after the
                // guide), it opens the main screen instead of closing the app.
                if (isTaskRoot()) {
                    startActivity(MainActivity.class);
                }
                onBackPressed();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlNj.setAdapter(njAdapter);
    }

    /**
     * 获取年级信息
     */
    private void onLoading() {
        // Results come back through getNjListSuccess or getNjListFailure below.
        getMvpPresenter().getNjList();
    }

    @Override
    protected NjChosePresenter createPresenter() {
        return new NjChosePresenter(this);
    }


    @Override
    public void getNjListSuccess(BaseModel<List<NjBean>> njBeanBaseModel) {
        try {
            loadingLayout.setStatus(LoadingLayout.Success);
            xlList.clear();
            xlList.addAll(njBeanBaseModel.getData());
            // Restores the stage of the cached grade. The loop does not break, so the last
            // matching entry wins. If none matches, selectPosition keeps its previous value.
            // Example: parentId equals the id of entry 1, so selectPosition becomes 1 and the grid
            // shows that entry's children.
            if (App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getParentId())) {
                for (int i = 0; i < xlList.size(); i++) {
                    if (App.getNjInfo().getParentId().equals(xlList.get(i).getId())) {
                        selectPosition = i;
                    }
                }
            }
            rlNj.scrollToPosition(selectPosition);
            njList.clear();
            // Reads the children from getData(), whose elements are the same ones just copied into
            // xlList.
            njList.addAll(njBeanBaseModel.getData().get(selectPosition).getChildList());
            xlAdapter.notifyDataSetChanged();
            njAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("SPK_njchoose", "variable not attached");
        }
    }

    @Override
    public void getNjListFailure(String failureReason) {
        // DATA_EMPTY selects the empty state. Any other reason is shown as error text, and the
        // reload listener can retry.
        if (BasePresenter.DATA_EMPTY.equals(failureReason)) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            loadingLayout.setEmptyText("暂无信息");
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
            loadingLayout.setErrorText(failureReason);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if agreementDialog ran, so it is released only in that case.
        if (mDialog != null) {
            mDialog.destroy();
            mDialog.cancel();
        }
    }
}
