/*
 * Converts between objects and JSON text with Gson, building a fresh Gson from a GsonBuilder on
 * every call so each call can choose null serialization and a date pattern. The short toJson and
 * fromJson overloads only fill in defaults and delegate to the full versions. Failures never
 * propagate: toJson falls back to an empty object or array literal, and the parsing methods return
 * null.
 */
package zero.android.whrailwaydemo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Gson工具类
 */
public class GsonUtil {

    public static final Double SINCE_VERSION_10 = 1.0d;
    public static final Double SINCE_VERSION_11 = 1.1d;
    public static final Double SINCE_VERSION_12 = 1.2d;

    /**
     * Fallback date format for toJson when the caller passes a null or empty pattern; the parsing
     * methods do not apply it.
     */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";

    public static final String EMPTY = "";

    public static final String EMPTY_JSON = "{}";

    public static final String EMPTY_JSON_ARRAY = "[]";

    /**
     * 将对象转化成json格式字符串
     *
     * @param obj        被转化的json对象
     * @param genericTyp 转化的对象类型
     * @param serializeNulls 是否序列化null对象，序列化将会返回所有对象，反之
     * @param datePattern 日期格式
     * @return 失败返回"{}"或"[]"，成功返回json字符串
     */
    public static String toJson(Object obj, Type genericTyp,
                                boolean serializeNulls, String datePattern) {

        // Preset to the empty-object literal, so a null obj yields "{}" even if it would have been
        // a list. A failed conversion of a non-sequence object also yields "{}".
        String json = EMPTY_JSON;

        if (obj == null) return json;

        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }

        // Dates are always written with some pattern: a null or empty datePattern selects
        // DEFAULT_DATE_PATTERN, so toJson(obj) still formats dates as yyyy-MM-dd HH:mm:ss SSS.
        gsonBuilder.setDateFormat(isEmpty(datePattern) ? DEFAULT_DATE_PATTERN : datePattern);

        Gson gson = gsonBuilder.create();
        try {
            // A non-null genericTyp lets Gson keep the element type of a generic object such as a
            // List of beans; with null, Gson uses only the runtime class of obj.
            json = genericTyp != null ? gson.toJson(obj, genericTyp) : gson
                    .toJson(obj);
        } catch (Exception e) {
            // The exception is swallowed; sequence-like inputs (collections, iterators,
            // enumerations, arrays) fall back to "[]", and everything else keeps "{}".
            if (obj instanceof Collection
                    || obj instanceof Iterator
                    || obj instanceof Enumeration
                    || obj.getClass().isArray()) {
                json = EMPTY_JSON_ARRAY;
            }
        }
        return json;
    }

    /**
     * 将对象转化成json格式字符串
     *
     * @param obj 被转化的json对象
     * @return 失败返回"{}"或"[]"，成功返回json字符串
     */
    public static String toJson(Object obj) {
        return toJson(obj, null, false, null);
    }

    /**
     * 将对象转化成json格式字符串
     *
     * @param obj 被转化的json对象
     * @param datePattern 日期格式
     * @return 失败返回"{}"或"[]"，成功返回json字符串
     */
    public static String toJson(Object obj, String datePattern) {
        return toJson(obj, null, false,
                datePattern);
    }

    /**
     * 将对象转化成json格式字符串
     *
     * @param obj        被转化的json对象
     * @param genericTyp 转化的对象类型
     * @return 失败返回"{}"或"[]"，成功返回json字符串
     */
    public static String toJson(Object obj, Type genericTyp) {
        return toJson(obj, genericTyp, false, null);
    }

    /**
     * 将json字符串转化成指定的对象
     *
     * @param json json字符串
     * @param token token
     * @param <T> 需要被转化的类型
     * @return 失败返回null，成功返回被转化的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, TypeToken<T> token, String datePattern) {
        T instance = null;

        // Null or zero-length input returns null without calling Gson.
        if (!isEmpty(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Unlike toJson, no default pattern is set here, so without datePattern Gson's own
            // date parsing applies.
            if (!isEmpty(datePattern)) {
                gsonBuilder.setDateFormat(datePattern);
            }

            Gson gson = gsonBuilder.create();
            try {
                // token.getType() carries the full generic type, for example a List of a bean
                // class, which a plain Class cannot express.
                instance = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                instance = null;
            }
        }
        return instance;
    }

    /**
     * Same parsing flow as fromJson with a TypeToken, but takes a raw Type and assigns the result
     * to T unchecked, so a mismatched T shows up only as a ClassCastException where the caller
     * uses it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T ToListMap(String json, Type type,
                                  String dateFormat) {
        T instance = null;

        if (!isEmpty(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (!isEmpty(dateFormat)) {
                gsonBuilder.setDateFormat(dateFormat);
            }
            Gson gson = gsonBuilder.create();
            try {
                instance = gson.fromJson(json, type);
            } catch (Exception e) {
                instance = null;
            }
        }
        return instance;
    }

    /**
     * 将json字符串转化成指定的对象
     *
     * @param json json字符串
     * @param token token
     * @param <T> 需要被转化的类型
     * @return 失败返回null，成功返回被转化的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, TypeToken<T> token) {
        return fromJson(json, token, null);
    }

    /**
     * 将json字符串转化成指定的对象
     *
     * @param json json字符串
     * @param clazz 被转化的类型
     * @param datePattern 日期格式
     * @param <T> 需要被转化的类型
     * @return 失败返回null，成功返回被转化的对象
     */
    public static <T> T fromJson(String json, Class<T> clazz,
                                 String datePattern) {
        T instance = null;

        if (!isEmpty(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (!isEmpty(datePattern)) {
                gsonBuilder.setDateFormat(datePattern);
            }

            Gson gson = gsonBuilder.create();
            try {
                // Parse errors are turned into null, so a null result may mean empty input,
                // malformed JSON or a JSON null literal.
                instance = gson.fromJson(json, clazz);
            } catch (Exception e) {
                instance = null;
            }
        }
        return instance;
    }

    /**
     * 将json字符串转化成指定的对象
     *
     * @param json json字符串
     * @param clazz 被转化的类型
     * @param <T> 需要被转化的类型
     * @return 失败返回null，成功返回被转化的对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz, null);
    }

    /**
     * True only for null or a zero-length string; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }
}
