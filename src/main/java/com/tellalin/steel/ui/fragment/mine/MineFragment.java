package com.tellalin.steel.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ScreenUtil;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.bean.UserReadStatusBean;
import com.tellalin.steel.bus.AdministratorsBus;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.businesscard.CardDetailBean;
import com.tellalin.steel.entity.member.MyMemberBean;
import com.tellalin.steel.entity.member.MyMemberListBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.steel.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberInfoListActivity;
import com.tellalin.steel.ui.activity.mine.AdministratorsActivity;
import com.tellalin.steel.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.steel.ui.activity.mine.MessageActivity;
import com.tellalin.steel.ui.activity.mine.MyCircleListActivity;
import com.tellalin.steel.ui.activity.mine.MyCollectionActivity;
import com.tellalin.steel.ui.activity.mine.MyDemandListActivity;
import com.tellalin.steel.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.steel.ui.activity.mine.MyOrderActivity;
import com.tellalin.steel.ui.activity.mine.MySupplyListActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.setup.AboutUsActivity;
import com.tellalin.steel.ui.activity.setup.FeedBackActivity;
import com.tellalin.steel.ui.activity.setup.SetActivity;
import com.tellalin.steel.ui.activity.user.LoginActivity;
import com.tellalin.steel.ui.activity.user.PersonalInfoActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.utlis.PushFactory;
import com.tellalin.steel.video.activity.MyVideoActivity;
import com.tellalin.steel.view.BadgeImageView;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_mine_name)
    TextView mNameTv;
    @BindView(R.id.fragment_me_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.fragment_me_area_tv)
    TextView mAreaTv;
    @BindView(R.id.id_rl_mine_data)
    LinearLayout mDataRl;

    @BindView(R.id.id_rl_mine_supply)
    RelativeLayout mSupplyRl;

    @BindView(R.id.id_rl_my_administrators)
    RelativeLayout mRlMyAdministrators;

    @BindView(R.id.fragment_me_version_tv)

    TextView mVersionTv;

    @BindView(R.id.id_tv_mine_introduction)
    TextView mIntroductionTv;

    @BindView(R.id.ivMessage)
    BadgeImageView ivMessage;

    private MyMemberListBean myMemberListBean;

    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;//会员名称

    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;//剩余时间 0天

    @BindView(R.id.fragment_me_starttime_tv)
    TextView mStartTv;

    @BindView(R.id.fragment_me_endtime_tv)
    TextView mEndTv;

    @BindView(R.id.cl_vip)
    View cl_vip;

    @BindView(R.id.cl_no_vip)
    View cl_no_vip;

    @BindView(R.id.fragment_me_progressbar_pro)
    ProgressBar mProgressbarPro;

    private int endValue = 0;
    private int useValue = 0;

    @BindView(R.id.fragment_me_progress_left_tv)
    TextView mLeftProTv;

    @BindView(R.id.fragment_me_progress_right_tv)
    TextView mRightProTv;


    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected boolean registerEventBus(){
        return true;
    }

    @Override
    protected void initView() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(getContentView());
        titleBuilderView.setMiddleTitleText("个人中心")
                .setBackgroundRes(R.color.title);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        mVersionTv.setText(StringUtil.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));//版本号
        mIntroductionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mIntroductionTv.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void setInfo() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                setUserInformation(JGApplication.getUserTypeBean().getData());
            } else {
                getData();
            }
            //获取会员信息
            getMemberData();
            //是否显示小红点
            getUserReadStatus();
        } else {
            mNameTv.setText("点击登录");
        }
    }


    /**
     * 是否有未读信息
     */
    private void getUserReadStatus() {

        Map<String, String> map = new HashMap<>();
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/systemMessage/getUserReadStatus"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    /**
                     * 请求失败回调
                     *
                     * @param call
                     * @param e
                     * @param id
                     */

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param response
                     * @param id
                     */

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        UserReadStatusBean bean = JSON.parseObject(response, UserReadStatusBean.class);
                        ivMessage.showBadge(null);
                        if (bean.getData().getReadStatus() != 1) {
                            if (bean.getData().getUnreadQuantity() > 0) {
                                if (bean.getData().getUnreadQuantity() > 99) {
                                    ivMessage.showBadge("99+");
                                } else {
                                    ivMessage.showBadge(String.valueOf(bean.getData().getUnreadQuantity()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取 会员列表信息
     */
    private void getMemberData() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    /**
                     * 请求失败回调
                     *
                     * @param call
                     * @param e
                     * @param id
                     */

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param response
                     * @param id
                     */

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        if ("000".equals(myMemberListBean.getCode())) {
                            List<MyMemberBean> myMemberList = myMemberListBean.getData();
                            setMemberProgress(myMemberList);
                        }

                    }
                });
    }

    private void setMemberProgress(List<MyMemberBean> myMemberList) {
        List<MyMemberBean> openMemberList = new ArrayList<>();//找打开状态
        for (MyMemberBean myMemberBean : myMemberList) {
            if ("1".equals(myMemberBean.getOpenStatus())) {//打开状态
                openMemberList.add(myMemberBean);
            }
        }
        if (openMemberList.size() > 0) {//有开通的会员
            cl_no_vip.setVisibility(View.GONE);
            cl_vip.setVisibility(View.VISIBLE);
            setOpenMemberProgress(openMemberList.get(0));//设置进度条
        } else {//无开通的会员
            cl_no_vip.setVisibility(View.VISIBLE);
            cl_vip.setVisibility(View.GONE);
            MyMemberBean demandMember = null;
            MyMemberBean supplyMember = null;
            MyMemberBean supplyDemandMember = null;
            //按模块 4、2、6 的顺序取第一个存在的会员
            for (MyMemberBean myMemberBean : myMemberList) {
                if (myMemberBean.getModule() == 4) {
                    demandMember = myMemberBean;
                }
                if (myMemberBean.getModule() == 2) {
                    supplyMember = myMemberBean;
                }
                if (myMemberBean.getModule() == 6) {
                    supplyDemandMember = myMemberBean;
                }
            }
            if (demandMember != null) {
                setCloseMemberProgress(demandMember);//设置进度条
            } else if (supplyMember != null) {
                setCloseMemberProgress(supplyMember);//设置进度条
            } else if (supplyDemandMember != null) {
                setCloseMemberProgress(supplyDemandMember);//设置进度条
            }
        }
    }

    private void setOpenMemberProgress(MyMemberBean myMemberBean) {
        int totalCount = 0;
        int useCount = 0;
        //会员
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());
        if ("1".equals(myMemberBean.getLimitType())) {//限制类型 1-时间2-次数
            long startL = myMemberBean.getStartTime();
            long endL = myMemberBean.getExpireTime();
            String startT = DateUtils.convertToString(startL, "yyyy-MM-dd");
            String endT = DateUtils.convertToString(endL, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：", startT));
            mEndTv.setText(StringUtils.appand("结束时间：", endT));

            //设置当前进度条
            int resultDay = (int) (((myMemberBean.getExpireTime() - myMemberBean.getStartTime()) / 1000) / 60 / 60 / 24);
            int day = 0;
            if (myMemberBean.getExpireTime() < new Date().getTime()) {
                day = 0;
            } else {
                day = (int) (((myMemberBean.getExpireTime() - new Date().getTime()) / 1000) / 60 / 60 / 24);
            }
            totalCount = resultDay;
            useCount = totalCount - day;
            mRemainingTv.setText(StringUtils.appand("剩余", day + "", "天"));
            mRemainingTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(myMemberBean.getLimitType())) {//限制类型 1-时间2-次数
            mStartTv.setText(StringUtils.appand("总共", myMemberBean.getTotalTimes(), "条"));
            if (StringUtils.isNotEmpty(myMemberBean.getRemainTimes())) {
                mRemainingTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
                mEndTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
            } else {
                mEndTv.setText(StringUtils.appand("剩余0条"));
            }
            mRemainingTv.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(myMemberBean.getTotalTimes())) {
                totalCount = Integer.valueOf(myMemberBean.getTotalTimes());
            } else {
                totalCount = 0;
            }
            if (StringUtils.isNotEmpty(myMemberBean.getRemainTimes())) {
                useCount = totalCount - Integer.valueOf(myMemberBean.getRemainTimes());
            } else {
                useCount = 0;
            }
        }
        mProgressbarPro.setMax(totalCount);//最大值
        mProgressbarPro.setProgress(useCount);//进度条
        mProgressbarPro.setIndeterminate(false);

        //显示定位
        int position = 0;
        int length = 0;
        int width = ScreenUtil.getDisplayWidth(mActivity);//显示宽度
        int textWidth = (int) mRemainingTv.getPaint().measureText(mRemainingTv.getText().toString());//文字长度
        if (textWidth <= 0) {
            textWidth = 150;//默认宽度
        }
        length = width - textWidth;//长度
        if (totalCount == 0) {
            position = 0;
        } else {
            position = length * useCount / (totalCount);//位置
        }
        if (width != 0 && position + textWidth >= width) {//超过右边
            position = position - textWidth / 3 * 2;
        }
        if (position < 0) {//小于零
            position = mProgressbarPro.getLeft() / 2;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(textWidth / 2 - 20 + position, 0, 0, 0);//文字固定在开始的位置
        mRemainingTv.setLayoutParams(lp);
        mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);//左边
        if (useCount == totalCount) {
            mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);//右边
        } else {
            mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);//右边
        }



    }

    private void setCloseMemberProgress(MyMemberBean myMemberBean) {
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());
        if ("1".equals(myMemberBean.getLimitType())) {//限制类型 1-时间2-次数
            long startL = myMemberBean.getStartTime();
            long endL = myMemberBean.getExpireTime();
            String startT = DateUtils.convertToString(startL, "yyyy-MM-dd");
            String endT = DateUtils.convertToString(endL, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：", startT));
            mRemainingTv.setText(StringUtils.appand("剩余", "0", "天"));
            mRemainingTv.setVisibility(View.GONE);
        } else if ("2".equals(myMemberBean.getLimitType())) {//限制类型 1-时间2-次数
            mEndTv.setText("");
            mStartTv.setText(StringUtils.appand("总共", "0", "条"));
            mRemainingTv.setVisibility(View.GONE);
        }

        mProgressbarPro.setMax(100);//最大值
        mProgressbarPro.setProgress(0);//进度条
        mProgressbarPro.setIndeterminate(false);
        mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);//左边
    }

    private void getData() {
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    /**
                     * 请求失败回调
                     *
                     * @param call
                     * @param e
                     * @param id
                     */
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param response
                     * @param id
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            UserDetailsBean.DataBean dataBean = userDetailsBean.getData();
                            JGApplication.setUserTypeBean(userDetailsBean);
                            setUserInformation(dataBean);
                        }
                    }
                });
    }

    /**
     * 设置用户个人信息
     *
     * @param dataBean
     */
    private void setUserInformation(UserDetailsBean.DataBean dataBean) {
        ImageLoaderManager.loadCircleImage(mActivity, dataBean.getAvatarUrl(), mIvHeadPortrait);
        mNameTv.setText(dataBean.getName());
        mPhoneTv.setText(dataBean.getPhone());
        mAreaTv.setText(dataBean.getDistrict());
        setAdministrators();
    }

    private void setAdministrators() {
        //已登录且角色为 "2" 时显示管理员入口
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                if ("2".equals(JGApplication.getUserTypeBean().getData().getRole())) {
                    mRlMyAdministrators.setVisibility(View.VISIBLE);
                } else {
                    mRlMyAdministrators.setVisibility(View.GONE);
                }
            } else {
                mRlMyAdministrators.setVisibility(View.GONE);
            }
        } else {
            mRlMyAdministrators.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id_rl_mine_data, R.id.id_rl_mine_news,
            R.id.id_rl_mine_supply, R.id.id_rl_mine_demand,
            R.id.id_rl_mine_collection, R.id.id_rl_mine_circle,
            R.id.id_tv_mine_introduction, R.id.id_iv_head_portrait, R.id.id_rl_my_set, R.id.fragment_my_aboutus_rl, R.id.fragment_my_feedback_rl, R.id.rl_my_order, R.id.id_rl_my_cooperate, R.id.id_tv_mine_name, R.id.id_rl_my_administrators, R.id.id_rl_my_the_same, R.id.id_rl_mine_share, R.id.id_rl_open_member, R.id.cl_vip, R.id.cl_no_vip, R.id.rl_my_discount, R.id.mLlVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_mine_name:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if ("点击登录".equals(mNameTv.getText())) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class).putExtra("title", "我的资料"));//进入个人资料
                }
                break;
            case R.id.id_iv_head_portrait://进入名片
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    getBusinessCardDetails();//进入个人名片
                }

                break;
            case R.id.id_rl_mine_data://进入个人资料
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class).putExtra("title", "我的资料"));//进入个人资料
                }
                break;

            case R.id.id_rl_my_administrators:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
            case R.id.mLlVideo:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, MyVideoActivity.class));//我的视频
                }
                break;


            case R.id.id_rl_mine_news://进入消息
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, MessageActivity.class));
                }

                break;
            case R.id.id_rl_mine_supply://进入供应
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, MySupplyListActivity.class));
                }

                break;
            case R.id.id_rl_mine_demand://进入求购
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, MyDemandListActivity.class));
                }

                break;
            case R.id.id_rl_mine_circle://进入发布圈子
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    Intent intent = new Intent(mActivity, MyCircleListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.id_rl_mine_collection://进入我的收藏
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            case R.id.id_rl_my_set://设置
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.fragment_my_aboutus_rl://关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.fragment_my_feedback_rl://意见反馈
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(mActivity, FeedBackActivity.class));
                }

                break;
            case R.id.rl_my_order://我的订单
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    UiManager.startActivity(getContext(), MyOrderActivity.class);
                }
                break;
            case R.id.rl_my_discount://我的优惠券
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("where", "MINE");
                    UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
                }
                break;
            case R.id.id_rl_my_cooperate://商务合作
                startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "COOPERATE"));
                break;
            case R.id.id_rl_my_the_same://客服页，类型 THE_SAME
                startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "THE_SAME"));


                break;
            case R.id.id_rl_mine_share://分享
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    UiManager.startActivity(mActivity, ShareActivity.class);
                }
                break;
            case R.id.cl_vip://已开通会员
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(JGApplication.context, OpenMemberInfoListActivity.class));
                }
                break;
            case R.id.cl_no_vip:
            case R.id.id_rl_open_member:
            case R.id.id_tv_mine_introduction:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    break;
                } else {
                    startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));//更多会员
                }
                break;
        }
    }

    private String nonferrousMetalsClassInfoId;

    private String getType;
    private String memberType;

    /****
     * 获取名片详情
     */
    private void getBusinessCardDetails() {
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    /**
                     * 请求失败回调
                     *
                     * @param call
                     * @param e
                     * @param id
                     */
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param response
                     * @param id
                     */
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * 退出登录后
     */
    public void logout() {
        //取消登录成功后的显示
        mNameTv.setText("点击登录");
        mPhoneTv.setText("");
        mAreaTv.setText("");
        SPUtils.clear(mActivity);//清理数据
        //解除推送绑定
        PushFactory.unbindAccount();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_user_headpic);//头像
        ivMessage.showBadge(null);//未读角标
        cancelNotification();

        mGradenameTv.setText("");
        mRemainingTv.setText("");
        mStartTv.setText("");
        mEndTv.setText("");
        mRemainingTv.setVisibility(View.GONE);
        mProgressbarPro.setMax(0);//最大值
        mProgressbarPro.setProgress(0);//进度条
        mProgressbarPro.setIndeterminate(false);
        mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);//左边
        mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);//右边
        myMemberListBean = null;
        JGApplication.setUserTypeBean(null);

        cl_no_vip.setVisibility(View.VISIBLE);
        cl_vip.setVisibility(View.GONE);
    }

    //清此所有通知栏
    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    //LoginInBus 1 登录 2 退出 3 更新用户资料
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus loginInBus) {
        switch (loginInBus.getLogin()) {
            case 1:
                //登录
                setInfo();
                break;
            case 2:
                //退出
                logout();
                break;
            case 3:
                //更新资料
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus bus) {
        //刷新管理员入口
        setAdministrators();
    }

    @Override
    public void onResume() {
        super.onResume();
        setInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
