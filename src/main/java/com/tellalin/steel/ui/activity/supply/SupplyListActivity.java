/*
 * Reuses the demand list screen for supplies by overriding its hooks: type "2", the title "供应",
 * and the supply details and release screens. It reloads the list whenever a SupplyRefreshBus
 * arrives.
 */
package com.tellalin.steel.ui.activity.supply;

import android.app.Activity;

import com.tellalin.steel.bus.SupplyRefreshBus;
import com.tellalin.steel.ui.activity.demand.DemandListActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应列表页：需求列表页的逻辑与布局，供需类型 "2"。
 */
public class SupplyListActivity extends DemandListActivity {

    @Override
    protected String supplyType() {
        return "2";
    }

    @Override
    protected String titleText() {
        return "供应";
    }

    @Override
    protected Class<? extends Activity> detailsClass() {
        return SupplyDetailsActivity.class;
    }

    @Override
    protected Class<? extends Activity> releaseClass() {
        return SupplyReleaseActivity.class;
    }

    /**
     * Posted by SupplyReleaseActivity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        // POSTING mode runs this on whichever thread posted the event.
        mSmartRefreshLayoutSeek.autoRefresh();
    }
}
