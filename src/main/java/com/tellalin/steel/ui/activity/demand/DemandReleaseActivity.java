/*
 * Reuses the supply release form and changes only the supply/demand type it reports, which becomes
 * "4".
 */
package com.tellalin.steel.ui.activity.demand;

import com.tellalin.steel.ui.activity.supply.SupplyReleaseActivity;

/**
 * 发布采购：发布供应页的表单，供需类型 "4"。
 */
public class DemandReleaseActivity extends SupplyReleaseActivity {

    @Override
    protected String supplyType() {
        return "4";
    }
}
