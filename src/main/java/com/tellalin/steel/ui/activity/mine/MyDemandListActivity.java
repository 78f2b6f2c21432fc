/*
 * Reuses the user's supply list screen and only switches the supply/demand type to "4".
 */
package com.tellalin.steel.ui.activity.mine;

/**
 * 我的采购：我的供应列表，供需类型 "4"。
 */
public class MyDemandListActivity extends MySupplyListActivity {

    @Override
    protected String supplyType() {
        return "4";
    }
}
