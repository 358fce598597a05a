/*
 * Gson model with a bill number and money, read from the keys Billno and Money and both kept as
 * strings. toString prints the two values quoted.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 平台信息
 */
public class PlatformDao {

	@SerializedName("Billno")
	String billno;

	@SerializedName("Money")
	String money;

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	@Override
	public String toString() {
		return  "PlatformDao{" +
				"billno='" + billno + '\'' +
				", Money='" + money + '\'' +
				'}';

	}
}
