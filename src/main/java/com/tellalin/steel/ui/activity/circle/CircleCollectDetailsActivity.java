package com.tellalin.steel.ui.activity.circle;

/**
 * 我的收藏里打开的圈子详情：与 CircleDetailsActivity 相同；取消收藏后发出的 CircleRefreshBus 会刷新收藏列表。
 */
public class CircleCollectDetailsActivity extends CircleDetailsActivity {
}
