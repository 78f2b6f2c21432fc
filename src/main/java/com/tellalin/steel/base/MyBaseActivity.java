/*
 * An abstract subclass of BaseActivity that adds no members, so subclasses get the base behaviour
 * unchanged.
 */
package com.tellalin.steel.base;

import com.radish.framelibrary.base.BaseActivity;

public abstract class MyBaseActivity extends BaseActivity {
}
