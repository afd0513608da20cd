/*
 * Converts between JSON text and objects, using a new default-settings Gson instance for each
 * call.
 */
package com.telmeto.hprinter.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonUtil {
    public static final String TAG = "JsonUtil";

    /**
     * 将json字符窜转化成对象
     * @param json
     * @param type TypeToken.getType();
     * @param <T>
     * @return
     * @throws IOException
     */
    public static <T> T json2Object(String json, Type type) throws IOException {
        Gson gson = new Gson();
        // The Type overload keeps generic arguments, e.g. List<String> from a TypeToken, which a
        // plain Class would lose; a null or empty string gives null.
        return gson.fromJson(json, type);
    }

    public static <T> T json2Object(String json, Class clazz) throws JsonSyntaxException {
        Gson gson = new Gson();
        // Because the cast is unchecked, a wrong T shows up as a ClassCastException at the
        // caller's assignment, not here.
        return (T)gson.fromJson(json, clazz);
    }

    /**
     * 将一个对象转换成 json 字符串，无解析格式
     * @param object
     * @return
     */
    public static String object2Json(Object object){
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        if (StringUtil.isEmpty(jsonString)) {
            return "";
        } else {
            return jsonString;
        }
    }
}
