/*
 * Fills plain Java objects from JSON by matching each field name to a JSON key through reflection.
 * parse builds the root JSONObject. toBean creates the object, walks its class and every
 * superclass, and fills each supported field. It recurses for ArrayList fields whose element type
 * is another bean class.
 */
package com.solvolix.deep19196.http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * 按字段名把JSON读入实体类（含父类字段与ArrayList<实体>）
 */
public class JsonBeanUtil {

    public static <T> T parse(String json, Class<T> cls) throws Exception {
        return toBean(new JSONObject(json), cls);
    }

    private static <T> T toBean(JSONObject json, Class<T> cls) throws Exception {
        // Needs an accessible no-argument constructor. Fields the JSON does not set keep whatever
        // that constructor leaves in them.
        T bean = cls.newInstance();
        // Walks up the hierarchy to Object, so inherited fields are filled too. A subclass field
        // is filled before a superclass field with the same name.
        for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = field.getName();
                // Static fields are skipped, and so are keys that are missing or JSON null, which
                // leave the field at its default.
                if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                // Only String, int, boolean and ArrayList fields are filled; fields of any other
                // type, such as long or a nested bean, are silently left alone.
                if (type == String.class) {
                    field.set(bean, json.getString(name));
                } else if (type == int.class) {
                    field.setInt(bean, json.getInt(name));
                } else if (type == boolean.class) {
                    field.setBoolean(bean, json.getBoolean(name));
                } else if (type == ArrayList.class) {
                    // The element class comes from the field's generic declaration, so the field
                    // must be declared as ArrayList<SomeBean>. Every array element must be a JSON
                    // object.
                    Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    JSONArray array = json.getJSONArray(name);
                    ArrayList<Object> list = new ArrayList<Object>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(toBean(array.getJSONObject(i), itemType));
                    }
                    field.set(bean, list);
                }
            }
        }
        return bean;
    }
}
