/*
 * Builds a payment parameter map whose only entry, "ucpay", holds a hand-built JSON text.
 * getPayMap puts the role and order fields into a map, and toJson wraps the object text from
 * hashMapToJson in square brackets to make a one-element array.
 */
package com.dordavex.rh.channel.newrh;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UCUtil {
	
	public static HashMap<String, Object> getPayMap(String roleLevel, String amount, String serverid, String uid, String payurl, String roleId, String roleName) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("grade", roleLevel);
		json.put("amount", amount);
		json.put("serverId", serverid);
		json.put("notifyUrl", payurl);
		json.put("accountId", uid);
		json.put("roleId", roleId);
		String jsonStr = UCUtil.toJson(json);
		hashMap.put("ucpay", jsonStr);
		return hashMap;
	}
	
    /**
     * Every value is written as a quoted string, and the keys come out in HashMap iteration order,
     * not insertion order, for example {"amount":"6","grade":"10"}. The map must not be empty:
     * with no comma, lastIndexOf returns -1 and substring throws.
     */
    public static String hashMapToJson(HashMap map){  
        String string = "{";  
         for (Iterator it = map.entrySet().iterator(); it.hasNext();) {  
             Map.Entry e = (Map.Entry) it.next();  
             string += "\"" + (String) e.getKey() + "\":";  
             string += "\""+e.getValue() +"\",";  
         }  
         string = string.substring(0, string.lastIndexOf(","));  
         string += "}";  
         Log.e("blend", string);
         return string;  
     }
 
    public static String toJson(HashMap<String, Object> map){  
        String string = "[";  
        string+=(hashMapToJson(map));  
        string+="]";  
        return string;  
     }
}
