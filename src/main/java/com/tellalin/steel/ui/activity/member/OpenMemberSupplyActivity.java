/*
 * Reuses all of OpenMemberOfferActivity except three hooks, which return fixed strings for the
 * category, the member type code and the member name.
 */
package com.tellalin.steel.ui.activity.member;

/**
 * 开通或续费供应会员
 */
public class OpenMemberSupplyActivity extends OpenMemberOfferActivity {

    @Override
    protected String category() {
        return "2";
    }

    @Override
    protected String memberTypeCode() {
        return "222";
    }

    @Override
    protected String memberName() {
        return "供应";
    }
}
