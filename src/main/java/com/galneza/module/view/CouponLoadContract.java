package com.galneza.module.view;

import com.galneza.module.BasePresenter;

/**
 * 电子卷加载 presenter（CouponLoadView 的 presenter）。
 */
public interface CouponLoadContract extends BasePresenter {
}
