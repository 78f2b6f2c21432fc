/*
 * Sets up the shared membership purchase screen for the circle membership with category "5", type
 * code "516" and its display name.
 */
package com.tellalin.steel.ui.activity.member;

/**
 * 开通或续费圈子会员
 */
public class OpenMemberCircleActivity extends OpenMemberOfferActivity {

    @Override
    protected String category() {
        return "5";
    }

    @Override
    protected String memberTypeCode() {
        return "516";
    }

    @Override
    protected String memberName() {
        return "圈子";
    }
}
