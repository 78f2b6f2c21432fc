/*
 * Turns the supply/demand modification screen into a release form. initView seeds an empty bean
 * into the intent before the parent's setup runs, and the radio group is preselected from
 * supplyType(). submitPath sends the form to /supply/add without an id. A received
 * SupplyDemandRefreshBus is relayed as a refresh event for the demand or supply list.
 */
package com.tellalin.steel.ui.activity.supply;

import com.tellalin.steel.R;
import com.tellalin.steel.bus.DemandRefreshBus;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.bus.SupplyRefreshBus;
import com.tellalin.steel.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布供应（DemandReleaseActivity 以 "4" 发布采购）：修改供求页的表单、校验、上传与提交，
 * 从一条空白的供求信息开始，提交到 /supply/add。
 */
public class SupplyReleaseActivity extends SupplyDemandModificationActivity {

    /**
     * 供需类型："2" 供应；DemandReleaseActivity 返回 "4"（采购）。
     */
    protected String supplyType() {
        return "2";
    }

    @Override
    protected void initView() {
        // 空白信息：文字为空，单位为 ""（提交的表单里不能有 null）
        SupplyDemandDetailsBean.DataBean data = new SupplyDemandDetailsBean.DataBean();
        data.setCategory("");
        data.setMoneyUnit("");
        data.setUnit("");
        SupplyDemandDetailsBean bean = new SupplyDemandDetailsBean();
        bean.setData(data);
        getIntent().putExtra("supplyDetailsBean", bean);
        // The empty bean is placed under "supplyDetailsBean" before super.initView() is called.
        super.initView();
    }

    @Override
    protected void initTitle() {
        // With supplyType() returning "2" here, the title reads 发布供应; 发布采购 shows only when an
        // override returns "4".
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("4".equals(supplyType()) ? "发布采购" : "发布供应")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 选中后由单选监听设置 supplyType 与供应/采购的文字
        mRgSupplyDemand.check("4".equals(supplyType()) ? R.id.id_rb_demand : R.id.id_rb_supply);
    }

    @Override
    protected String submitPath(HashMap<String, String> params) {
        // A new entry has no id, so any supplyId left in the form params is removed before
        // submitting.
        params.remove("supplyId");
        return "/supply/add";
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true is what lets onEvent below receive events.
        return true;
    }

    /**
     * 发布成功后提交处发出 SupplyDemandRefreshBus（主线程）；再通知对应的列表页刷新。
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Reads the supplyType field, not the method: "4" refreshes the demand list, and any other
        // value, including null, refreshes the supply list.
        EventBus.getDefault().post("4".equals(supplyType) ? new DemandRefreshBus() : new SupplyRefreshBus());
    }
}
