/*
 * Reuses all of OpenMemberOfferActivity except three hooks, which return fixed strings for the
 * category, the member type code and the member name.
 */
package com.tellalin.steel.ui.activity.member;

/**
 * 开通或续费供求会员
 */
public class OpenMemberSupplyDemandActivity extends OpenMemberOfferActivity {

    @Override
    protected String category() {
        return "6";
    }

    @Override
    protected String memberTypeCode() {
        return "666";
    }

    @Override
    protected String memberName() {
        return "供求";
    }
}
