/*
 * Converts between Java objects and org.json values by reflecting over each class's own declared
 * fields. For output, objectToJsonObject reads every non-null field and passes it through wrap,
 * which keeps simple values, builds arrays and recurses back into objectToJsonObject for bean
 * types. For input, jsonToObjectByClass creates an instance through the no-arg constructor and
 * fills each declared field whose name is a JSON key, recursing for nested beans, arrays and
 * collections (through parseJsonArrayByClass). fromJson turns JSON text into nested
 * HashMap/ArrayList values, fromHashMap turns such maps back into text, and format pretty-prints
 * by way of fromJson.
 */
package com.pingan.anydoor.rymlogin.library.http.converter;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pingan.yztlogin.library.hflog.YLog;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
/**
 * json工具类
 */
public class JsonUtil {

    public static final String TAG = "rym http json";
    /**
     * Java对象转化为JSON字符串
     * <p>将对象转化为JSONObject对象后再转换成字符串</p>
     * @param instance  Java对象
     * @return JSON字符串，对象为null时返回空字符串
     * @throws IllegalAccessException
     * @throws JSONException
     */
    public static String objectToJsonString(Object instance) throws IllegalAccessException, JSONException {
        JSONObject jsonObject = objectToJsonObject(instance);
        // objectToJsonObject returns null only for a null instance, which yields the empty string;
        // for any non-null result the instanceof test holds, so the instrumentation helper
        // produces the text.
        return jsonObject != null ? jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString() : "";
    }

    /**
     * Java对象转化为JSONObject对象
     * <p>将对象转化为JSONObjec对象</p>
     * @param instance  Java对象
     * @return JSONObject对象
     * @throws IllegalAccessException
     * @throws JSONException
     */
    public static JSONObject objectToJsonObject(Object instance) throws IllegalAccessException, JSONException {
        if(instance == null) return null;
        // Only fields declared on the runtime class itself are read, so inherited fields are not
        // output, while static fields declared there are.
        Field[] declaredFields = instance.getClass().getDeclaredFields();

        JSONObject jsonObject = new JSONObject();
        for(Field field:declaredFields){
            // The field's accessibility is saved so it can be restored after the private value has
            // been read.
            boolean accessFlag = field.isAccessible();
            field.setAccessible(true);
            Object v = field.get(instance);
            // A null field adds no key at all rather than a JSON null.
            if(v == null){
                continue;
            }

            // wrap returns null when conversion throws, and org.json's put with a null value
            // removes the key, so such a field is also left out.
            Object value = wrap(v);
            jsonObject.put(field.getName(),value);
            field.setAccessible(accessFlag);
        }
        return jsonObject;
    }

    /**
     * Sentinel that compares equal to itself and to null and prints as "null"; wrap and jsonWrap
     * pass any value equal to it through unchanged.
     */
    private static final Object NULL = new Object() {
        @Override
        public boolean equals(Object o) {
            return o == this || o == null;
        }

        @Override
        public String toString() {
            return "null";
        }
    };
    /**
     * Unlike jsonWrap, this also expands enums and bean objects; any exception during conversion
     * yields null.
     */
    private static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof JSONArray || o instanceof JSONObject) {
            return o;
        }
        if (o.equals(NULL)) {
            return o;
        }
        try {
            // Collection elements go through jsonWrap first; a null result marks a type jsonWrap
            // does not handle, such as a bean, which is then expanded field by field. For example,
            // a List of two beans becomes a JSONArray of two JSONObjects, while a null element
            // becomes JSONObject.NULL, not an expanded object.
            if (o instanceof Collection) {
                Collection collection = (Collection) o;
                JSONArray jsonArray = new JSONArray();
                Iterator i = collection.iterator();

                while (i.hasNext()) {
                    Object oo = i.next();
                    Object value = jsonWrap(oo);

                    if(value == null){
                        JSONObject jjs = objectToJsonObject(oo);
                        jsonArray.put(jjs);
                    }else {
                        jsonArray.put(value);
                    }
                }
                return jsonArray;
            } else if (o.getClass().isArray()) {
                JSONArray jsA = new JSONArray();
                int length=Array.getLength(o);
                for (int i=0;i<length;i++){
                    // Bean elements, for which jsonWrap returns null, are expanded field by field
                    // as collection elements are.
                    Object value = jsonWrap(Array.get(o,i));
                    jsA.put(value == null ? objectToJsonObject(Array.get(o,i)) : value);
                }
                return jsA;
            } else if (o instanceof Map) {
                // Map values are converted by the org.json constructor's own rules, not by this
                // class.
                return new JSONObject((Map) o);
            } else if (o instanceof Boolean ||
                    o instanceof Byte ||
                    o instanceof Character ||
                    o instanceof Double ||
                    o instanceof Float ||
                    o instanceof Integer ||
                    o instanceof Long ||
                    o instanceof Short ||
                    o instanceof String) {
                // Boxed primitives and strings are already valid JSON values.
                return o;
            } else if (o instanceof Enum) {
                // An enum is written as its constant name, such as "RED", not its ordinal.
                return ((Enum) o).name();
            } else if (o.getClass().getPackage().getName().startsWith("java.")) {
                // Other platform types, such as java.util.Date, are written as their toString
                // text.
                return o.toString();
            } else {
                // Any remaining class is treated as a bean and expanded recursively through its
                // declared fields.
                JSONObject jsonObject = objectToJsonObject(o);
                return jsonObject;
            }
        } catch(Exception ignored) {
        }
        return null;
    }

    /**
     * Shallow conversion: collections and maps are handed to the org.json constructors, arrays are
     * converted element by element, and any type it does not handle (beans, enums outside java.*)
     * yields null, which callers take as the signal to expand the object themselves.
     */
    public static Object jsonWrap(Object o) {
        if (o == null) {
            // A null input becomes JSON null so it keeps its slot when put into a JSONArray.
            return JSONObject.NULL;
        }
        if (o instanceof JSONArray || o instanceof JSONObject) {
            return o;
        }
        if (o.equals(NULL)) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new JSONArray((Collection) o);
            } else if (o.getClass().isArray()) {
                JSONArray jsA = new JSONArray();
                int length=Array.getLength(o);
                for (int i=0;i<length;i++){
                    jsA.put(jsonWrap(Array.get(o,i)));
                }
                return jsA;
            } else if (o instanceof Map) {
                return new JSONObject((Map) o);
            } else if (o instanceof Boolean ||
                    o instanceof Byte ||
                    o instanceof Character ||
                    o instanceof Double ||
                    o instanceof Float ||
                    o instanceof Integer ||
                    o instanceof Long ||
                    o instanceof Short ||
                    o instanceof String) {
                return o;
            } else if (o.getClass().getPackage().getName().startsWith("java.")) {
                return o.toString();
            }
        } catch(Exception ignored) {
        }
        return null;
    }



    /**
     * Json数据转换成List<T>对象
     * <p>适用与有完整类名，但是未知内容的Object数组,例如返回到Object去</p>
     * @param json
     * @param elementClass
     * @param <T>
     * @return
     * @throws JSONException
     */
    public static <T> List<T> jsonToListObjectByClass(Object json, Class elementClass) throws JSONException {
        JSONArray jsonArray = null;
        // The input is either a JSONArray or a Java array; for anything else, Array.getLength
        // throws IllegalArgumentException.
        if (json instanceof JSONArray) {
            jsonArray = (JSONArray) json;
        } else {
            jsonArray = new JSONArray();
            int length=Array.getLength(json);
            for (int i=0;i<length;i++){
                // Each Java array element is first turned into a JSON value so the same parsing
                // path as a JSONArray element can be used.
                jsonArray.put(jsonWrap(Array.get(json,i)));
            }
        }
        return parseJsonArrayByClass(jsonArray, elementClass);
    }

    /**
     * Json数据转换成一个JAVA对象
     * <p>适用与有完整类名，但是未知内容的Object对象,例如返回到Object去</p>
     * @param json
     * @param tClass
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T jsonToObjectByClass(Object json, Class tClass) throws Exception {
        // A null loader makes nested classes resolve through Class.forName.
        return jsonToObjectByClass(null, json, tClass);
    }
    /**
     * tClass needs a no-arg constructor reachable by newInstance; json may be a JSON string
     * (parsed) or a JSONObject (cast). Keys with no matching field are ignored, and fields with no
     * key keep the values the constructor gave them.
     */
    public static <T> T jsonToObjectByClass(ClassLoader loader, Object json, Class tClass) throws Exception {
        T object = null;

        object = (T) tClass.newInstance();

        JSONObject jsonObject = getJson(json);


        for(Field field:tClass.getDeclaredFields()){

            if(jsonObject.has(field.getName())){

                Object str = null;
                // optString gives the text form of any value, so the number 12 becomes "12" and a
                // nested object becomes its JSON text; each type branch below parses from this
                // text.
                str = jsonObject.optString(field.getName());
                String typeS = field.getType().getSimpleName();
                String maybeCls = field.getType().getName();

                // The simple name is compared ignoring case, so any class named String in another
                // package also takes this branch.
                if(typeS.equalsIgnoreCase("String")){
                    // 字符串字段直接使用optString的结果，JSON null除外
                    if (jsonObject.isNull(field.getName())) str = null;
                }else if(Collection.class.isAssignableFrom(field.getType())){


                    // A collection field must be declared with a type argument, since its generic
                    // type is cast to ParameterizedType; the first argument gives the element
                    // type.
                    JSONArray jsonArray = null;
                    jsonArray = jsonObject.getJSONArray(field.getName());
                    Type genericType = field.getGenericType();
                    ParameterizedType tt = (ParameterizedType)genericType;
                    Type elementType = tt.getActualTypeArguments()[0];
                    // A wildcard such as List<? extends Item> is resolved to its upper bound,
                    // Item.
                    if (elementType instanceof WildcardType) elementType = ((WildcardType) elementType).getUpperBounds()[0];
                    String elementCls = elementType instanceof Class ? ((Class) elementType).getName() : elementType.toString();
                    Object v = null;
                    // Any element type whose name contains "String" takes this path, where every
                    // element, even a number such as 3, is stored as its text ("3").
                    if(elementCls.contains("String")) {
                        List<String> ls = new ArrayList<>();
                        for (int i =0;i<jsonArray.length();i++){

                            String ss = jsonArray.get(i).toString();
                            ls.add(ss);
                        }
                        // The value is always an ArrayList, so the field's declared type must
                        // accept one when it is set below.
                        v = ls;
                    }else{
                        Class ell = loader != null ? loader.loadClass(elementCls) : Class.forName(elementCls);
                        JSONArray jsonArray0 = jsonObject.getJSONArray(field.getName());
                        // Elements that fail to convert are dropped, so the list can be shorter
                        // than the JSON array.
                        v = parseJsonArrayByClass(loader, jsonArray0, ell);
                    }
                    str = v;

                }else {


                    try {
                        // Each branch parses the optString text. For example, 12 gives Integer 12,
                        // while 1.5 in an int field throws NumberFormatException and ends in the
                        // catch below. Boolean.valueOf yields false for any text other than "true"
                        // in any case.
                        if (field.getType() == Boolean.class || field.getType() == Boolean.TYPE) {
                            str = Boolean.valueOf(str.toString());
                        } else if (field.getType() == Byte.class || field.getType() == Byte.TYPE) {
                            str = Byte.valueOf(str.toString());
                        } else if (field.getType() == Character.class || field.getType() == Character.TYPE) {
                            String charBody = str.toString();
                            // A char field takes only a one-character string; "ab" or "" fails and
                            // goes to the catch.
                            if (charBody.length() != 1) {
                                throw new IOException("Expected body of length 1 for Character conversion but was " + charBody.length());
                            }
                            str = Character.valueOf(charBody.charAt(0));
                        } else if (field.getType() == Double.class || field.getType() == Double.TYPE) {
                            str = Double.valueOf(str.toString());
                        } else if (field.getType() == Float.class || field.getType() == Float.TYPE) {
                            str = Float.valueOf(str.toString());
                        } else if (field.getType() == Integer.class || field.getType() == Integer.TYPE) {
                            str = Integer.valueOf(str.toString());
                        } else if (field.getType() == Long.class || field.getType() == Long.TYPE) {
                            str = Long.valueOf(str.toString());
                        } else if (field.getType() == Short.class || field.getType() == Short.TYPE) {
                            str = Short.valueOf(str.toString());
                        } else {
                            if (field.getType().isArray()) {

                                JSONArray jsonArray = jsonObject.getJSONArray(field.getName());

                                Class cf = field.getType().getComponentType();
                                Object valueC = null;
                                // For int, long, short and String components, each element's text
                                // is parsed directly; for example, [1,2] into an int[] gives {1,
                                // 2}.
                                if (cf == int.class || cf == String .class || cf == long.class || cf == short.class) {
                                    valueC = Array.newInstance(cf,jsonArray.length());
                                    for(int k=0;k<jsonArray.length();k++) {
                                        String pjson = jsonArray.get(k).toString();
                                        Object pv = cf == int.class ? (Object) Integer.valueOf(pjson) : cf == long.class ? (Object) Long.valueOf(pjson) : cf == short.class ? (Object) Short.valueOf(pjson) : pjson;
                                        Array.set(valueC,k,pv);
                                    }
                                }else{
                                    valueC = Array.newInstance(cf,jsonArray.length());
                                    for(int k=0;k<jsonArray.length();k++) {
                                        String pjson = jsonArray.get(k).toString();
                                        // For any other component type, each element's text is
                                        // parsed as a bean, so the elements must be JSON objects.
                                        Array.set(valueC,k,jsonToObjectByClass(loader,pjson,cf));
                                    }
                                }
                                str = valueC;


                            } else {
                                // A nested bean is loaded by the field type's full class name and
                                // rebuilt from the nested object's JSON text.
                                Class ell = loader != null ? loader.loadClass(maybeCls) : Class.forName(maybeCls);
                                str = jsonToObjectByClass(loader, str, ell);
                            }
                        }
                    } catch (Exception e) {
                        YLog.e(e.toString());
                        // Any conversion failure leaves the value null, and that null is then
                        // written to the field unless the field is primitive.
                        str = null;
                    }

                }

                // Skipping here keeps the primitive's value from the constructor, because setting
                // null on a primitive field would throw.
                if (str == null && field.getType().isPrimitive()) continue;
                boolean accessFlag = field.isAccessible();
                field.setAccessible(true);
                field.set(object,str);
                field.setAccessible(accessFlag);

            }
        }
        return object;
    }

    /**
     * 将JsonArray转化为对象列表
     * @param jsonArray
     * @param cls
     * @param <T>
     * @return
     */
    private static <T> List<T> parseJsonArrayByClass(JSONArray jsonArray, Class cls){
        return parseJsonArrayByClass(null, jsonArray, cls);
    }

    private static <T> List<T> parseJsonArrayByClass(ClassLoader loader, JSONArray jsonArray, Class cls){
        List<T> list = new ArrayList<>();

        // A null or empty array gives an empty list, never null.
        if(jsonArray == null || jsonArray.length() <= 0)return list;

        int l = jsonArray.length();
        for (int i = 0; i < l; i++) {
            try {
                // Any failure on one element is logged and that element skipped; for example,
                // three elements with the second unparseable give a list of two.
                list.add(jsonToObjectByClass(loader, jsonArray.get(i), cls));
            } catch (JSONException e) {
                YLog.i(TAG, e.toString());
            } catch (IllegalAccessException e) {
                YLog.i(TAG, e.toString());
            } catch (InstantiationException e) {
                YLog.i(TAG, e.toString());
            } catch (Exception e) {
                YLog.i(TAG, e.toString());
            }
        }

        return list;
    }

    /**
     * A String is parsed, and any other value is cast, so a non-JSONObject throws
     * ClassCastException and null passes through as null.
     */
    public static JSONObject getJson(Object json) throws JSONException {
        JSONObject jsonObject =null;
        if(json instanceof String){
            jsonObject = new JSONObject((String)json);
        }else{
            jsonObject = (JSONObject)json;
        }
        return jsonObject;
    }


    /**
     * Json字符串转化为HashMap对象
     * @param json Json字符串
     * @return HashMap对象
     */
    public static HashMap<String,Object> fromJson(String json){
        try {
            // org.json's JSONObject cannot parse a top-level array, so it is wrapped under one
            // key; "[1,2]" yields a map whose only key is "fakelist", holding the list [1, 2].
            if (json.startsWith("[") && json.endsWith("]")) {
                json = "{\"fakelist\":" + json + "}";
            }
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            YLog.e(TAG, e.toString());
        }
        return new HashMap<>();
    }

    private static HashMap<String,Object> fromJson(JSONObject json) throws JSONException{
        HashMap<String,Object> result = new HashMap<>();
        Iterator<String> sIter = json.keys();
        for(;sIter.hasNext();){
            String key = sIter.next();
            Object value = json.opt(key);
            // Keys whose value is JSON null are left out of the map, so they read as absent.
            if (JSONObject.NULL.equals(value)) value = null;
            if(value!=null) {
                if (value instanceof JSONObject) {
                    value = fromJson((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = fromJson((JSONArray) value);
                }
                result.put(key, value);
            }
        }
        return result;
    }

    private static ArrayList<Object> fromJson(JSONArray json) throws JSONException{
        ArrayList<Object> result = new ArrayList<>();
        int length = json.length();
        for(int i=0;i<length;i++){
            // In arrays, unlike objects, JSON null is kept as the JSONObject.NULL element so
            // positions stay aligned.
            Object value = json.opt(i);
            if(value instanceof JSONObject){
                value = fromJson((JSONObject)value);
            }else if(value instanceof JSONArray){
                value = fromJson((JSONArray)value);
            }
            result.add(value);
        }
        return result;
    }

    /**
     * 从{@link HashMap}成{@link JSONObject}，并转换成字符串
     * @param map
     * @return
     */
    public String fromHashMap(final HashMap<String,Object> map) {
        String str = "";
        try {
            JSONObject jsonObject = getJSONObject(map);
            // The instanceof test always holds here, so the instrumentation helper does the
            // conversion; any failure leaves the empty string.
            str = jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
        } catch (Exception e) {
            YLog.e(TAG, e.toString());
        }
        return str;
    }

    /**
     * Inverse of fromJson: nested HashMap and ArrayList values are converted recursively, and
     * other values are put as they are, so a null value drops its key under org.json's put.
     */
    private JSONObject getJSONObject(HashMap<String, Object> map) throws JSONException{
        JSONObject result = new JSONObject();
        for(Map.Entry<String,Object> entry:map.entrySet()){
            Object value = entry.getValue();
            if(value instanceof HashMap){
                value = getJSONObject((HashMap<String,Object>)value);
            }else if(value instanceof ArrayList){
                value = getJSONArray((ArrayList<Object>)value);
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /**
     * Converts list elements with the same rules as map values, keeping element order.
     */
    private JSONArray getJSONArray(ArrayList<Object> list) throws JSONException {
        JSONArray result = new JSONArray();
        for(Object value:list){
            if(value instanceof HashMap){
                value = getJSONObject((HashMap<String,Object>)value);
            }else if(value instanceof ArrayList){
                value = getJSONArray((ArrayList<Object>)value);
            }
            result.put(value);
        }
        return result;
    }

    /**
     * 格式化json字符串
     * @param json json字符串
     * @return 优美的json字符串
     */
    public String format(String json){
        try {
            // Because text is parsed through fromJson, key order follows HashMap iteration rather
            // than the input, JSON-null keys vanish, and a top-level array appears under
            // "fakelist". Malformed input gives an empty map, formatted as "{\n\n}".
            return format("", fromJson(json));
        } catch (Exception e) {
            YLog.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * base is the indentation of the line holding the opening brace; entries are indented by one
     * more tab and separated by ",\n".
     */
    private String format(String base, HashMap<String,Object> map){
        StringBuffer result = new StringBuffer();
        result.append("{\n");
        StringBuilder preffix = new StringBuilder();
        preffix.append(base).append("\t");
        int i=0;
        for(Map.Entry<String,Object> entry:map.entrySet()){
            if(i>0){
                result.append(",\n");
            }
            result.append(preffix);
            result.append(JSONObject.quote(entry.getKey())).append(':');
            Object value = entry.getValue();
            if(value instanceof HashMap){
                result.append(format(preffix.toString(), (HashMap<String,Object>)value));
            }else if(value instanceof ArrayList){
                result.append(format(preffix.toString(), (ArrayList<Object>)value));
            }else if(value instanceof String){
                // Strings are escaped and quoted by JSONObject.quote; other values, such as
                // numbers, booleans and JSONObject.NULL, print through toString, so they appear
                // bare.
                result.append(JSONObject.quote((String) value));
            }else{
                result.append(value);
            }
            i++;
        }
        result.append('\n').append(base).append('}');
        return result.toString();
    }

    /**
     * Same layout as for maps, with "[" and "]" and no keys.
     */
    private String format(String base, ArrayList<Object> list){
        StringBuffer result = new StringBuffer();
        result.append("[\n");
        StringBuilder preffix = new StringBuilder();
        preffix.append(base).append("\t");
        int i=0;
        for(Object value:list){
            if(i>0){
                result.append(",\n");
            }
            result.append(preffix);
            if(value instanceof HashMap){
                result.append(format(preffix.toString(), (HashMap<String,Object>)value));
            }else if(value instanceof ArrayList){
                result.append(format(preffix.toString(), (ArrayList<Object>)value));
            }else if(value instanceof String){
                result.append(JSONObject.quote((String) value));
            }else{
                result.append(value);
            }
            i++;
        }
        result.append('\n').append(base).append(']');
        return result.toString();
    }
}
