// Stand-in for the radish framelibrary's BaseActivity (library not served): sets the content view
// from initLayout(), binds ButterKnife, runs the init hooks and (un)registers EventBus.
package com.radish.framelibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initLayoutBefore();
        setContentView(initLayout());
        ButterKnife.bind(this);
        // Screens read extras in initView, branch on them in initTitle, and initData/initListener
        // use what those two create.
        initBundle();
        initView();
        initTitle();
        initData();
        initListener();
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Runs before the content view is set (e.g. window flags). */
    protected void initLayoutBefore() {
    }

    protected abstract int initLayout();

    protected void initBundle() {
    }

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();

    /** True for screens with @Subscribe methods. */
    protected boolean registerEventBus() {
        return false;
    }
}
