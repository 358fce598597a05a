package com.galneza.module.view;

import com.galneza.module.BasePresenter;

/**
 * PayTypeView 的 presenter（PayOrderPresenter）。
 */
public interface PayTypeContract extends BasePresenter {
}
