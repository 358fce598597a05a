/*
 * Gson model for an order with order, cpOrder and channelOrder strings, an integer amount and a
 * currency string, all private behind accessors. It has only the five-argument constructor and no
 * no-argument one, so Gson creates it without running any constructor. Absent keys then leave
 * strings null and amount zero.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDao {


    @SerializedName("order")
    private String order;

    @SerializedName("cpOrder")
    private  String cpOrder;

    @SerializedName("channelOrder")
    private String channelOrder;

    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private  String currency;


    /**
     * Takes the values in declaration order. amount is an int, so a fractional amount cannot be
     * held here.
     */
    public OrderDao(String order, String cpOrder,
                    String channelOrder, int amount,
                    String currency) {
        this.order = order;
        this.cpOrder = cpOrder;
        this.channelOrder = channelOrder;
        this.amount = amount;
        this.currency = currency;
    }


    public  String getOrder() {
        return order;
    }

    public  void setAmount(int amount) {
        this.amount = amount;
    }

    public  void setOrder(String order) {
        this.order = order;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getChannelOrder() {
        return channelOrder;
    }




    public  void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }


    public  int getAmount() {
        return amount;
    }

    public  void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getCurrency() {
        return currency;
    }

    /**
     * Strings are printed quoted and amount bare, e.g. amount=100, currency='USD'.
     */
    @Override
    public String toString() {
     return  "OrderDao{" +
             "order='" + order + '\'' +
             ", cpOrder='" + cpOrder + '\'' +
             ", channelOrder='" + channelOrder + '\'' +
             ", amount=" + amount +
             ", currency='" + currency + '\''+
             '}';
    }
}
