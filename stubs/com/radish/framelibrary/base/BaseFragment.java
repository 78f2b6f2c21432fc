// Stand-in for the radish framelibrary's BaseFragment (library not served): inflates initLayout(),
// binds ButterKnife on that view, runs the init hooks and (un)registers EventBus.
package com.radish.framelibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    private View mContentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, mContentView);
        initBundle();
        initView();
        initData();
        initListener();
        // A fragment in a ViewPager may get its view again; it registers once.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public View getContentView() {
        return mContentView;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** True for fragments with @Subscribe methods. */
    protected boolean registerEventBus() {
        return false;
    }
}
