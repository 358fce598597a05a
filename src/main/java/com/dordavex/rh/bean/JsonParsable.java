/*
 * A bean that can build an instance of type T from a JSON string.
 */
package com.dordavex.rh.bean;

public interface JsonParsable<T extends JsonParsable> {
    T parseJson(String jsonString);
}
