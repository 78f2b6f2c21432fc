/*
 * Sets up the shared membership purchase screen for the company membership with category "3", type
 * code "333" and its display name.
 */
package com.tellalin.steel.ui.activity.member;

/**
 * 开通或续费企业会员
 */
public class OpenMemberCompanyActivity extends OpenMemberOfferActivity {

    @Override
    protected String category() {
        return "3";
    }

    @Override
    protected String memberTypeCode() {
        return "333";
    }

    @Override
    protected String memberName() {
        return "企业";
    }
}
