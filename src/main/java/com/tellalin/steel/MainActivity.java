/*
 * Hosts four pages in a ViewPager driven by a bottom tab bar, and keeps the tab icons, label
 * colors and status bar style in step with the page shown through radioGroupShow. On start it
 * requests the member configuration. When an access token exists it also requests the user details
 * and any unviewed coupons, and stores replies in JGApplication. EventBus events switch pages,
 * refetch the user after login, clear it on logout, and show or hide the unread badge. The release
 * dialog and the release panel open publishing screens only after login and profile checks pass.
 */
package com.tellalin.steel;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.AdministratorsBus;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.bus.MinaSwitchFragmentBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.MemberShowBean;
import com.tellalin.steel.entity.mine.DiscountBean;
import com.tellalin.steel.entity.mine.DiscountListBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.steel.ui.activity.demand.DemandReleaseActivity;
import com.tellalin.steel.ui.activity.supply.SupplyReleaseActivity;
import com.tellalin.steel.ui.fragment.mine.CircleFragment;
import com.tellalin.steel.ui.fragment.mine.HomePageFragment;
import com.tellalin.steel.ui.fragment.mine.MineFragment;
import com.tellalin.steel.ui.fragment.mine.OfferFragment;
import com.tellalin.steel.utlis.AnimationUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.ThreadUtil;
import com.tellalin.steel.utlis.UpdateManagerUtils;
import com.tellalin.steel.view.GetDiscountDialog;
import com.tellalin.steel.view.dialog.ReleaseDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends MyBaseActivity {


    @BindView(R.id.id_iv_home_page)
    ImageView mIvHomePage;
    @BindView(R.id.id_tv_home_page)
    TextView mTvHomePage;
    @BindView(R.id.id_iv_business_card)
    ImageView mIvBusinessCard;
    @BindView(R.id.id_tv_business_card)
    TextView mTvBusinessCard;
    @BindView(R.id.id_iv_circle)
    ImageView mIvCircle;
    @BindView(R.id.id_tv_circle)
    TextView mTvCircle;
    @BindView(R.id.id_iv_mine)
    ImageView mIvMine;
    @BindView(R.id.id_tv_mine)
    TextView mTvMine;
    /**
     * Unread badge on the Mine tab. It is null-checked before each use and hidden whenever the
     * Mine tab is chosen.
     */
    @BindView(R.id.unread_address_number)
    TextView mUnreadAddressNumber;
    @BindView(R.id.id_vp_fragment)
    ViewPager mVpFragment;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    /**
     * Container that is hidden when the release panel closes.
     */
    @BindView(R.id.id_rl_main)
    RelativeLayout mRlMain;
    /**
     * Release panel that the slide animation moves out.
     */
    @BindView(R.id.id_ll_release)
    LinearLayout mLlRelease;
    /**
     * Pages in tab order. An index in this list is the ViewPager position that radioGroupShow and
     * onEvent rely on.
     */
    ArrayList<Fragment> fragmentArrayList;
    private int rgShow;
    TabFragmentPagerAdapter tabFragmentPagerAdapter;
    /**
     * True while the release panel is open. outAnimation and onBackPressed read it to decide
     * whether to close the panel first.
     */
    boolean animationShow;
    private long firstTime = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // User details are fetched only when a token exists, because the request sends it as its
        // bearer header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            setInfo();
        }
        // The member configuration needs no login and is requested on every start.
        loadData();
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
        }
        // The update check starts after the requests above are sent; their replies arrive later
        // through callbacks.
        new UpdateManagerUtils(this, 0).Update();
    }

    //获取未查看的优惠券
    private void getDiscountInfo() {
        // Requests coupons this user has not viewed. On a reply with code "000" it shows them in a
        // GetDiscountDialog; a failed request is only logged.
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("获取未查看的优惠券" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("获取未查看的优惠券" + response);
                        DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                        // Comparing from the literal keeps a null code from throwing, and any
                        // other code is ignored without a message.
                        if ("000".equals(discountListBean.getCode())) {
                            List<DiscountBean> content = discountListBean.getData().getContent();
                            // An empty or missing list shows no dialog.
                            if (content == null || content.size() == 0) {
                                return;
                            }
                            new GetDiscountDialog(MainActivity.this, content).show();
                        }
                    }
                });
    }

    private void loadData() {
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置" + response);
                        // Parsed without an auth header, because the configuration is requested
                        // for logged-out users too.
                        MemberShowBean memberShowBean = JSON.parseObject(response, MemberShowBean.class);
                        // On success the whole bean is kept in JGApplication, and its supdem flag
                        // is stored separately as the string "true" or "false".
                        if ("000".equals(memberShowBean.getCode())) {
                            JGApplication.setMemberShowBean(memberShowBean);
                            if (memberShowBean.getData().isSupdemMember()) {
                                JGApplication.setMemberSupplyDemand("true");
                            } else {
                                JGApplication.setMemberSupplyDemand("false");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // This order fixes what each tab index means: 0 home, 1 offer, 2 circle, 3 mine.
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new HomePageFragment());
        fragmentArrayList.add(new OfferFragment());
        fragmentArrayList.add(new CircleFragment());
        fragmentArrayList.add(new MineFragment());
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        // Highlights the first tab directly, because onPageSelected is not fired for the page
        // shown at start.
        radioGroupShow(0);

    }

    @Override
    protected boolean registerEventBus() {
        // The @Subscribe methods in this class receive events only while the activity is
        // registered with EventBus, and this hook answers true for that.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initListener() {
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping between pages restyles the tabs here, so the tab bar follows the pager.
                radioGroupShow(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Styles the tab bar and the status bar for one page index. The home page uses the primary
     * status bar color with light icons, and every other page uses the title color with dark
     * icons. The chosen tab gets its active icon and a primary-colored label.
     */
    private void radioGroupShow(int position) {
        LogUtils.i("TAG=" + position);
        // Resets all four tabs to inactive first, so only the chosen one ends highlighted. A position
        // outside 0 to 3 leaves all inactive.
        changingState();
        switch (position) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
                mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
                mTvHomePage.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
                mIvBusinessCard.setImageResource(R.mipmap.icon_true_offer);
                mTvBusinessCard.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
                mIvCircle.setImageResource(R.mipmap.icon_true_circle);
                mTvCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
                mIvMine.setImageResource(R.mipmap.icon_true_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Opening Mine hides the unread badge; setUnReadMsg shows it again when a positive
                // count arrives.
                if (mUnreadAddressNumber != null) {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Puts every tab back to its inactive icon and gray label; radioGroupShow calls this before it
     * highlights one tab.
     */
    private void changingState() {
        mIvHomePage.setImageResource(R.mipmap.icon_false_home_page);
        mIvBusinessCard.setImageResource(R.mipmap.icon_false_offer);
        mIvCircle.setImageResource(R.mipmap.icon_false_circle);
        mIvMine.setImageResource(R.mipmap.icon_false_mine);
        mTvHomePage.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvBusinessCard.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvCircle.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvMine.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
    }

    @OnClick({R.id.id_ll_home_page, R.id.id_ll_business_card, R.id.id_ll_circle, R.id.id_rb_release,
            R.id.id_ll_mine, R.id.id_ll_release_supply, R.id.id_ll_release_demand,
            R.id.id_ll_release_circle, R.id.id_iv_close_release})
    public void onViewClicked(View view) {
        // Tab clicks call radioGroupShow directly as well as setCurrentItem, because tapping the
        // page already shown fires no onPageSelected. On a real page change the styling runs
        // twice, with the same result.
        switch (view.getId()) {
            case R.id.id_ll_home_page:
                LogUtils.i("id_ll_home_page");
                radioGroupShow(0);

                mVpFragment.setCurrentItem(0);

                break;
            case R.id.id_ll_business_card:
                LogUtils.i("id_ll_offer");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                break;
            case R.id.id_ll_circle:
                LogUtils.i("id_ll_seek");
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                // Each tap on the circle tab also reports a click to the server.
                circleStatistics();
                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                // Opening Mine posts an AdministratorsBus to its subscribers.
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_rb_release:

                // The dialog is built on the first tap and reused afterwards. Its click handler
                // drops rapid repeat taps, then requires a login and a complete profile before it
                // opens CircleReleaseActivity.
                if (releaseDialog == null) {
                    releaseDialog = new ReleaseDialog(this);
                    releaseDialog.setOnReleaseClick(v -> {
                        if (NoDoubleClickUtils.isDoubleClick()) return;
                        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                            UiManager.startActivity(mActivity, CircleReleaseActivity.class);
                        }
                    });
                }
                releaseDialog.show();
                break;
            case R.id.id_ll_release_circle:

                // Each release item checks login first and profile completeness second. If either
                // fails it returns with the panel still open, and only after the screen starts
                // does outAnimation close the panel.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, CircleReleaseActivity.class);
                outAnimation();
                break;
            case R.id.id_ll_release_demand:

                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, DemandReleaseActivity.class);
                outAnimation();
                break;
            case R.id.id_ll_release_supply:

                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, SupplyReleaseActivity.class);
                outAnimation();
                break;
            // The close button only hides the panel.
            case R.id.id_iv_close_release:
                outAnimation();
                break;
        }
    }


    private void inAnimator() {
        //从底部开始进入动画
        Animation inAnim = AnimationUtils.inFromBottomAnimation(this);
        //给底部按钮添加动画
        mLlRelease.setAnimation(inAnim);
        inAnim.setInterpolator(new LinearInterpolator());
        inAnim.setDuration(500);
        inAnim.start();
        animationShow = true;
    }

    /**
     * Does nothing unless the panel is open. Clearing animationShow first means later close
     * requests do nothing. The container is hidden at once, without waiting for the 500 ms
     * animation to finish.
     */
    private void outAnimation() {
        //子项是否展开
        if (animationShow) {
            animationShow = false;
            Animation outAnim = AnimationUtils.outToBottomAnimation(this);
            mLlRelease.setAnimation(outAnim);
            outAnim.setInterpolator(new LinearInterpolator());
            outAnim.setDuration(500);
            //设置是否停留在动画结束的状态
            outAnim.setFillAfter(false);
            outAnim.start();
            mRlMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open release panel, and leaves the screen only when no panel is
        // open.
        if (animationShow) {
            outAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 非首页时返回键先切回首页
            if (mVpFragment.getCurrentItem() != 0) {
                // The jump uses no smooth scrolling; onPageSelected still fires and restyles the
                // tabs for home.
                mVpFragment.setCurrentItem(0, false);
                // Returns before super.onKeyDown, so this press is not passed on to the default
                // handling.
                return false;
            }
            System.gc();// 建议系统进行回收。
        }

        // On the home page, and for every other key, the event goes on to the superclass handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更改消息栏未读数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUnReadMsg(int num) {
        ThreadUtil.runInUiThread(() -> {
            //设置未读信息布局,num为设置的未读数量
            if (mUnreadAddressNumber != null) {
                // A count above zero shows the badge, and zero or a negative count hides it.
                if (num > 0) {
                    mUnreadAddressNumber.setVisibility(View.VISIBLE);
                } else {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    //圈子点击统计
    private void circleStatistics() {
        // Posts a circle click count with the current token. The reply is only logged and changes
        // no state.
        String token = JGApplication.getAccess_token();
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/circleStatistics"))
                .addHeader("Authorization", "bearer" + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("圈子点击统计" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtils.i("圈子点击统计" + s);

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus loginInBus) {
        // Login code 1 refetches the user details and 2 clears the stored user; other codes are
        // ignored.
        switch (loginInBus.getLogin()) {
            case 2:
                JGApplication.setUserTypeBean(null);
                break;
            case 1:
                setInfo();
                break;
        }
    }

    //获取用户信息
    private void setInfo() {
        // Loads the user's details with the stored token and saves them in JGApplication only when
        // the reply code is "000". A failed request leaves the previous value in place.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtils.i(s);
                        UserDetailsBean userDetailsBean = JSON.parseObject(s, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            JGApplication.setUserTypeBean(userDetailsBean);
                        }
                    }
                });

    }

    /**
     * Created on the first release tap and kept for the rest of the activity's life.
     */
    private ReleaseDialog releaseDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus switchFragmentBus) {
        // Type 3 opens the offer page and type 4 the circle page; other types are ignored.
        int type = switchFragmentBus.getType();
        switch (type) {
            case 3:
                mVpFragment.setCurrentItem(1);
                break;
            case 4:
                // Content is passed on only when non-empty, before the page opens, so that the list
                // is loaded once, with it. Index 2 must hold a CircleFragment.
                if (StringUtils.isNotEmpty(switchFragmentBus.getContent())) {
                    ((CircleFragment) fragmentArrayList.get(2))
                            .setContent(switchFragmentBus.getContent());
                }
                mVpFragment.setCurrentItem(2);
                // Reaching the circle page this way also reports a circle click, as a tab tap
                // does.
                circleStatistics();
                break;
        }
    }
}
