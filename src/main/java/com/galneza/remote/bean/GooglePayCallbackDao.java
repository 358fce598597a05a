/*
 * Plain holder for the three strings of a Google payment callback, read and written only through
 * accessors. With no SerializedName annotations, Gson would map it by field names. toString prints
 * all three values quoted.
 */
package com.galneza.remote.bean;

public class GooglePayCallbackDao {
	/**
	 * 	extraInfo: 透传参数
	 */
	private String extraInfo;

	/**
	 * productId: 商品ID
	 */
	private String productId;

	/**
	 * 	orderId: 谷歌订单号
	 */
	private String orderId;

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public String toString() {
		return "GooglePayCallbackDao{" +
				"extraInfo='" + extraInfo + '\'' +
				", productId='" + productId + '\'' +
				", orderId='" + orderId + '\'' +
				'}';
	}
}
