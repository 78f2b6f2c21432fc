/*
 * Sets up the shared membership purchase screen for the purchase-request membership with category
 * "4", type code "444" and its display name.
 */
package com.tellalin.steel.ui.activity.member;

/**
 * 开通或续费求购会员
 */
public class OpenMemberDemandActivity extends OpenMemberOfferActivity {

    @Override
    protected String category() {
        return "4";
    }

    @Override
    protected String memberTypeCode() {
        return "444";
    }

    @Override
    protected String memberName() {
        return "求购";
    }
}
