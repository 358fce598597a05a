/*
 * Gson model wrapping a list of strings under the data key; getData returns null when the key is
 * absent, not an empty list.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecQstDao {
    @SerializedName("data")
    private List<String> data = null;

    public List<String> getData(){
        return data;
    }

    public void setData(List<String> data){
        this.data = data;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + data +
                '}';
    }
}
