package com.pingan.yztlogin.library.http.converter;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pingan.yztlogin.library.hflog.YLog;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将JavaBean转JSON字符串、JSON工具类。
 */
@Instrumented
public class JsonUtil {
    /**
     * Equals itself and null, so the null checks in toJsonValue and toJsonElement treat it and
     * null alike.
     */
    private static final Object NULL_VALUE = new Object() {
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
     * 将给定的实体对象转换为字符串。
     *
     * @param object 输入的实体对象。
     * @return 返回该对象的字符串。
     * @throws IllegalAccessException 反射异常。
     * @throws JSONException 转换异常。
     */
    public static String toJsonString(Object object) throws IllegalAccessException, JSONException {
        Object jsonObject = toJsonObject(object);
        // Null input gives ""; JSONObject output goes through the instrumentation wrapper for its
        // text.
        return jsonObject != null ? (!(jsonObject instanceof JSONObject)?jsonObject.toString() : JSONObjectInstrumentation.toString((JSONObject) jsonObject)) : "";
    }

    /**
     * 将给定的实体对象转换为JSONObject对象。
     *
     * @param object 输入的实体对象。
     * @return 返回该对象对应的JSONObject。
     * @throws IllegalAccessException 反射异常。
     * @throws JSONException 转换异常。
     */
    public static JSONObject toJsonObject(Object object) throws IllegalAccessException, JSONException {
        if (object == null) {
            return null;
        }

        // Only non-static fields declared on the runtime class; superclass fields are
        // not written.
        Field[] fields = object.getClass().getDeclaredFields();

        JSONObject jsonObject = new JSONObject();

        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            boolean accessible = field.isAccessible();
            field.setAccessible(true);

            Object targetObject = field.get(object);
            // Null fields are left out of the output.
            if (targetObject != null) {
                targetObject = toJsonValue(targetObject);
                // When toJsonValue returns null, JSONObject.put removes the key instead of storing
                // it.
                jsonObject.put(field.getName(), targetObject);
                field.setAccessible(accessible);
            }
        }

        return jsonObject;
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return NULL_VALUE;
        }

        if (value instanceof JSONArray || value instanceof JSONObject) {
            return value;
        }

        if (value.equals(NULL_VALUE)) {
            return value;
        }

        try {
            // Collection elements that toJsonElement cannot convert, such as beans, are converted
            // as nested objects.
            if (value instanceof Collection) {
                Collection<?> collection = (Collection<?>) value;
                JSONArray jsonArray = new JSONArray();
                for (Object element : collection) {
                    Object jsonElement = toJsonElement(element);
                    if (jsonElement == null) {
                        jsonArray.put(toJsonObject(element));
                    } else {
                        jsonArray.put(jsonElement);
                    }
                }
                return jsonArray;
            } else if (value.getClass().isArray()) {
                JSONArray jsonArray = new JSONArray();
                final int length = Array.getLength(value);
                for (int i = 0; i < length; ++i) {
                    Object element = Array.get(value, i);
                    Object jsonElement = toJsonElement(element);
                    jsonArray.put(jsonElement == null ? toJsonObject(element) : jsonElement);
                }
                return jsonArray;
            } else if (value instanceof Map) {
                return new JSONObject((Map<?, ?>) value);
            } else if (value instanceof Boolean
                    || value instanceof Byte
                    || value instanceof Character
                    || value instanceof Double
                    || value instanceof Float
                    || value instanceof Integer
                    || value instanceof Long
                    || value instanceof Short
                    || value instanceof String) {
                return value;
            } else if (value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            }

            // Anything else is treated as a bean and converted field by field.
            JSONObject jsonObject = toJsonObject(value);
            return jsonObject;

        } catch (Exception ignore) {
        }

        // Any conversion error is swallowed and the value becomes null.
        return null;
    }

    /**
     * 转换为json元素。
     *
     * @param object 待判断的元素。
     * @return 返回元素对应的json数据格式。
     */
    public static Object toJsonElement(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }

        if (object instanceof JSONArray || object instanceof JSONObject) {
            return object;
        }

        if (object.equals(NULL_VALUE)) {
            return object;
        }

        try {
            if (object instanceof Collection) {
                // Collections go straight to the JSONArray constructor without per-element bean
                // conversion.
                return new JSONArray((Collection<?>) object);
            } else if (object.getClass().isArray()) {
                JSONArray jsonArray = new JSONArray();
                final int length = Array.getLength(object);
                for (int i = 0; i < length; ++i) {
                    jsonArray.put(toJsonElement(Array.get(object, i)));
                }
                return jsonArray;
            } else if (object instanceof Map) {
                return new JSONObject((Map<?, ?>) object);
            }

            if (object instanceof Boolean
                    || object instanceof Byte
                    || object instanceof Character
                    || object instanceof Double
                    || object instanceof Float
                    || object instanceof Integer
                    || object instanceof Long
                    || object instanceof Short
                    || object instanceof String) {
                return object;
            } else if (object.getClass().getPackage().getName().startsWith("java.")) {
                return object.toString();
            }
        } catch (Exception ignore) {
        }

        // Beans and failed conversions return null; callers decide what to do with it.
        return null;
    }

    /**
     * 从JSON字符串中解析出对应的实体对象。
     *
     * @param jsonString  输入的JSON字符串。
     * @param objectClass 要解析的实体类。
     * @param <T>         实体的类型。
     * @return 返回到析出的实体类。
     * @throws Exception 转换的异常。
     */
    public static <T> T fromJson(Object jsonString, Class objectClass) throws Exception {
        return fromJson(null, jsonString, objectClass);
    }

    /**
     * 从JSON字符串中解析出对应的实体对象。
     *
     * @param classLoader 指定装载的类装载器。
     * @param jsonString  输入的JSON字符串。
     * @param objectClass 要解析的实体类。
     * @param <T>         实体的类型。
     * @return 返回到析出的实体类。
     * @throws Exception 转换的异常。
     */
    public static <T> T fromJson(ClassLoader classLoader, Object jsonString, Class objectClass) throws Exception {
        // objectClass needs an accessible no-argument constructor, or newInstance throws.
        Object targetObject = objectClass.newInstance();

        // Accepts a JSON string or a JSONObject; any other type throws ClassCastException.
        JSONObject jsonObject = asJsonObject(jsonString);
        Field[] fields = objectClass.getDeclaredFields();
        for (Field field : fields) {
            // Only keys present in the JSON are set; other fields keep their constructor defaults.
            if (jsonObject.has(field.getName())) {
                Object object;
                // Every value is first read as text; a JSON null reads as the text "null".
                String name = jsonObject.optString(field.getName());
                object = jsonObject.isNull(field.getName()) ? null : name;
                String simpleName = field.getType().getSimpleName();

                String fieldName = field.getType().getName();

                // Fields whose type's simple name is String, in any case, take that text as is.
                if (!simpleName.equalsIgnoreCase("String")) {

                    // This branch is outside the try below, so a raw collection type or a
                    // non-array value aborts the whole parse.
                    if (Collection.class.isAssignableFrom(field.getType())) {
                        JSONArray jsonArray = jsonObject.getJSONArray(field.getName());
                        Type type = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        if (type instanceof WildcardType) {
                            type = ((WildcardType) type).getUpperBounds()[0];
                        }

                        String baseType = type instanceof Class ? ((Class<?>) type).getName() : type.toString();

                        if (baseType.startsWith("class ")) {
                            // "class java.lang.String" becomes "java.lang.String".
                            baseType = baseType.substring("class ".length());
                        }

                        // Any element type whose name contains "String" is filled with the
                        // elements' text.
                        if (baseType.contains("String")) {
                            List<String> items = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                items.add(jsonArray.get(i).toString());
                            }
                            object = items;
                        } else {
                            // Other element types are parsed one object per element; elements that
                            // fail are skipped.
                            object = fromJsonArray(classLoader, jsonObject.getJSONArray(field.getName()), classLoader != null ? classLoader.loadClass(baseType) : Class.forName(baseType));
                        }

                    } else {
                        try {
                            Class<?> cls = field.getType();
                            // Boxed and primitive types share a branch; Boolean.valueOf gives
                            // false for anything but "true", in any case.
                            if (cls == Boolean.class || cls == boolean.class) {
                                object = Boolean.valueOf(name);

                            } else if (cls == Byte.class || cls == byte.class) {
                                object = Byte.valueOf(name);

                            } else if (cls == Character.class || cls == char.class) {
                                // A char field needs exactly one character, for example "A".
                                if (name.length() != 1) {
                                    throw new IOException("Expected body of length 1 for Character conversion"
                                            + " but was " + name.length());
                                }
                                object = name.charAt(0);

                            } else if (cls == Double.class || cls == double.class) {
                                object = Double.valueOf(name);

                            } else if (cls == Float.class || cls == float.class) {
                                object = Float.valueOf(name);

                            } else if (cls == Integer.class || cls == int.class) {
                                object = Integer.valueOf(name);

                            } else if (cls == Long.class || cls == long.class) {
                                object = Long.valueOf(name);

                            } else if (cls == Short.class || cls == short.class) {
                                object = Short.valueOf(name);

                            } else if (cls.isArray()) {
                                JSONArray jsonArray = jsonObject.getJSONArray(field.getName());

                                Class<?> componentType = cls.getComponentType();
                                if (componentType == int.class || componentType == String.class || componentType == long.class || componentType == short.class) {
                                    object = Array.newInstance(componentType, jsonArray.length());
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        String item = jsonArray.get(i).toString();
                                        if (componentType == int.class) {
                                            Array.setInt(object, i, Integer.parseInt(item));
                                        } else if (componentType == long.class) {
                                            Array.setLong(object, i, Long.parseLong(item));
                                        } else if (componentType == short.class) {
                                            Array.setShort(object, i, Short.parseShort(item));
                                        } else {
                                            Array.set(object, i, item);
                                        }
                                    }
                                } else {
                                    // Each element is parsed as a nested object of the component
                                    // type.
                                    object = Array.newInstance(componentType, jsonArray.length());
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        Array.set(object, i, fromJson(classLoader, jsonArray.get(i).toString(), componentType));
                                    }
                                }

                            } else {
                                // Other types are parsed recursively from the field's text, loaded
                                // through classLoader when one is given.
                                object = fromJson(classLoader, object, classLoader != null ? classLoader.loadClass(fieldName) : Class.forName(fieldName));
                            }
                        } catch (Exception e) {
                            // A failed conversion is logged and the field is set to null; a
                            // primitive field keeps its value.
                            YLog.w(e.toString());
                            object = null;
                        }
                    }
                }

                // The field's accessibility is restored after writing.
                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                if (object != null || !field.getType().isPrimitive()) {
                    field.set(targetObject, object);
                }
                field.setAccessible(accessible);
            }
        }

        return (T) targetObject;
    }

    private static <T> List<T> fromJsonArray(ClassLoader classLoader, JSONArray jsonArray, Class objectClass) {
        List<T> data = new ArrayList<>();
        // A null or empty array gives an empty list.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return data;
        }

        int len = jsonArray.length();

        // Elements that fail are logged and skipped, so the list can be shorter than the array.
        for (int i = 0; i < len; ++i) {
            try {
                data.add(JsonUtil.fromJson(classLoader, jsonArray.get(i), objectClass));
            } catch (JSONException e) {
                YLog.e("rym http json", e.toString());
            } catch (IllegalAccessException e) {
                YLog.e("rym http json", e.toString());
            } catch (InstantiationException e) {
                YLog.e("rym http json", e.toString());
            }  catch (Exception e) {
                YLog.e("rym http json", e.toString());
            }
        }

        return data;
    }

    /**
     * 转换为JSON格式对象。
     *
     * @param obj 输入的对象。
     * @return 返回转换后的JSON对象。
     * @throws JSONException 转换异常。
     */
    public static JSONObject asJsonObject(Object obj) throws JSONException {
        // A String is parsed, a JSONObject passes through, and null stays null.
        if (obj instanceof String) {
            return new JSONObject((String) obj);
        }
        return (JSONObject) obj;
    }
}
