// Stand-in for Gson (obfuscated name): maps JSON trees onto objects by field name, and maps to JSON text.
package j8;

import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class m_2 {
    /** fromJson(element, type). */
    public Object c(o_2 element, Class type) {
        return read(element, type);
    }

    /** toJson(map). */
    public String g(Hashtable map) {
        return new JSONObject(map).toString();
    }

    private Object read(o_2 element, Type type) {
        Class raw = raw(type);
        if (element == null || element instanceof q_2) {
            return raw.isPrimitive() ? Array.get(Array.newInstance(raw, 1), 0) : null;
        }
        if (element instanceof s_2) {
            return primitive((s_2) element, raw);
        }
        if (raw.isArray() && element instanceof n_2) {
            n_2 array = (n_2) element;
            Object result = Array.newInstance(raw.getComponentType(), array.size());
            int i = 0;
            for (o_2 item : array) {
                Array.set(result, i++, read(item, raw.getComponentType()));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw) && element instanceof n_2) {
            Type itemType = argument(type, 0);
            List<Object> result = new ArrayList<>();
            for (o_2 item : (n_2) element) {
                result.add(read(item, itemType));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(raw) && element instanceof r_2) {
            Map<Object, Object> result = raw == Hashtable.class ? new Hashtable<>() : new LinkedHashMap<>();
            Type valueType = argument(type, 1);
            for (Map.Entry<String, o_2> entry : ((r_2) element).a.entrySet()) {
                Object value = read(entry.getValue(), valueType);
                if (value != null || !(result instanceof Hashtable)) {
                    result.put(entry.getKey(), value);
                }
            }
            return result;
        }
        if (raw == Object.class) {
            return element instanceof n_2 ? read(element, List.class) : read(element, Map.class);
        }
        if (!(element instanceof r_2)) {
            throw new IllegalStateException("Expected an object for " + raw.getName() + " but was " + element.getClass().getSimpleName());
        }
        try {
            Constructor constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Class cls = raw; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    o_2 value = ((r_2) element).a.get(field.getName());
                    if (value == null || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object converted = read(value, field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(result, converted);
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + raw.getName(), e);
        }
    }

    private static Object primitive(s_2 value, Class type) {
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return type == Object.class ? value.value : value.f();
        }
        if (type == int.class || type == Integer.class) {
            return value.c();
        }
        if (type == long.class || type == Long.class) {
            return value.asLong();
        }
        if (type == double.class || type == Double.class) {
            return value.asDouble();
        }
        if (type == float.class || type == Float.class) {
            return (float) value.asDouble();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value.b();
        }
        if (type == short.class || type == Short.class) {
            return (short) value.c();
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) value.c();
        }
        throw new IllegalStateException("Expected " + type.getName() + " but was " + value);
    }

    private static Class raw(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type argument(Type type, int index) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments().length > index) {
            return ((ParameterizedType) type).getActualTypeArguments()[index];
        }
        return Object.class;
    }
}
