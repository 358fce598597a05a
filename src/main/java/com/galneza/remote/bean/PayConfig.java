/*
 * Payment-channel configuration parsed by Gson and passed between Android components as a
 * Parcelable; each entry can hold child PayConfig entries under the data key, forming a tree, plus
 * a list of Coupon objects. The Parcel constructor and writeToParcel must read and write the
 * fields in exactly the same order. CREATOR, built from PayConfigCreator, is the static field
 * Android looks up to rebuild instances. getEncodedData URL-encodes the raw nData string as UTF-8.
 * Most values, including money amounts and flags, are kept as strings exactly as parsed.
 */
package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PayConfig implements Parcelable {
    /**
     * Also used inside the Parcel constructor to read the children list, so nested entries are
     * rebuilt by the same creator.
     */
    public static final Parcelable.Creator<PayConfig> CREATOR = new PayConfigCreator();
    @SerializedName("nData")
    private String nData;
    @SerializedName("Id")
    private String id;
    @SerializedName("ParentId")
    private String parentId;
    @SerializedName("ClassName")
    private String className;
    @SerializedName("PayType")
    private String payType;
    @SerializedName("PayClass")
    private String payClass;
    @SerializedName("SelectMoney")
    private String selectMoney;
    @SerializedName("ClientFlag")
    private String clientFlag;
    @SerializedName("IsFixMoney")
    private String isFixMoney;
    /**
     * Defaults to the string 0 when the key is absent; it is a String, so comparisons must use
     * string equality.
     */
    @SerializedName("isClose")
    private String isClose = "0";
    @SerializedName("Unit")
    private String unit;
    //打折比例
    @SerializedName("Rate")
    private int rate;
    /**
     * Child entries of the same type, giving the configuration its tree shape; null when the key
     * is absent.
     */
    @SerializedName("data")
    private List<PayConfig> children;

    @SerializedName("n_PayClass")
    private String nPayClass;

    @SerializedName("coupon")
    private List<Coupon> coupons;

    /**
     * No-arg constructor that Gson uses, so the isClose default survives parsing when the key is
     * missing.
     */
    public PayConfig() { }

    /**
     * Leaves nData, coupons and nPayClass null; setNData must be called before getEncodedData.
     */
    public PayConfig(String id, String parentId, String className, String payType, String payClass, String selectMoney, String clientFlag, String isFixMoney, String isClose, String unit, int rate,List<PayConfig> children){
        this.id = id;
        this.parentId = parentId;
        this.className = className;
        this.payType = payType;
        this.payClass = payClass;
        this.selectMoney = selectMoney;
        this.clientFlag = clientFlag;
        this.isFixMoney = isFixMoney;
        this.isClose = isClose;
        this.unit = unit;
        this.rate=rate;
        this.children = children;
    }

    /**
     * Returns nData URL-encoded as UTF-8, for example a b&c becomes a+b%26c. nData must be
     * non-null since toString is called on it, and the result is null only if
     * UnsupportedEncodingException is thrown, which is caught and printed.
     */
    public String getEncodedData() {
        String encodedData = null;
        try {
            encodedData = URLEncoder.encode(nData.toString(), "utf-8");
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return encodedData;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setNData(String nData) {
        this.nData = nData;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setChildren(List<PayConfig> children) {
        this.children = children;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setSelectMoney(String selectMoney) {
        this.selectMoney = selectMoney;
    }

    public String getSelectMoney() {
        return selectMoney;
    }

    public void setClientFlag(String clientFlag) {
        this.clientFlag = clientFlag;
    }

    public String getClientFlag() {
        return clientFlag;
    }

    public void setIsFixMoney(String isFixMoney) {
        this.isFixMoney = isFixMoney;
    }

    public String getIsFixMoney() {
        return isFixMoney;
    }

    public void setNPayClass(String nPayClass) {
        this.nPayClass = nPayClass;
    }


    /**
     * 打折率
     */
    public int getRate() {
        return rate;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<PayConfig> getChildren() {
        return children;
    }

    public String getNPayClass() {
        return nPayClass;
    }

    @Override
    public String toString() {
        return "PayConfig{" +
                "n_data='" + nData + '\'' +
                ", Id='" + id + '\'' +
                ", ParentId='" + parentId + '\'' +
                ", ClassName='" + className + '\'' +
                ", PayType='" + payType + '\'' +
                ", PayClass='" + payClass + '\'' +
                ", SelectMoney='" + selectMoney + '\'' +
                ", ClientFlag='" + clientFlag + '\'' +
                ", IsFixMoney='" + isFixMoney + '\'' +
                ", isClose='" + isClose + '\'' +
                ", Unit='" + unit + '\'' +
                ", Rate=" + rate +
                ", data=" + children +
                ", coupon=" + coupons +
                ", nPayClass='" + nPayClass + '\'' +
                '}';
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one side without the other
     * shifts every later value. Coupons are always read into a fresh ArrayList, so a null list
     * that was written comes back empty, whereas a null children list stays null.
     */
    protected PayConfig(Parcel in) {
        nData = in.readString();
        id = in.readString();
        parentId = in.readString();
        className = in.readString();
        payType = in.readString();
        payClass = in.readString();
        selectMoney = in.readString();
        clientFlag = in.readString();
        isFixMoney = in.readString();
        isClose = in.readString();
        unit = in.readString();
        rate = in.readInt();
        children = in.createTypedArrayList(CREATOR);
        coupons = new ArrayList<Coupon>();
        in.readList(coupons, Coupon.class.getClassLoader());
        nPayClass = in.readString();
    }

    /**
     * Writes the twelve scalar fields, then children as a typed list and coupons as a generic
     * list, then nPayClass; writeList requires each Coupon to be a type Parcel can write, such as
     * a Parcelable or Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nData);
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(className);
        dest.writeString(payType);
        dest.writeString(payClass);
        dest.writeString(selectMoney);
        dest.writeString(clientFlag);
        dest.writeString(isFixMoney);
        dest.writeString(isClose);
        dest.writeString(unit);
        dest.writeInt(rate);
        dest.writeTypedList(children);
        dest.writeList(coupons);
        dest.writeString(nPayClass);
    }
}
