/*
 * Builds an object of a given class from a map of property names to values by reflection.
 * mapToBean creates the instance with its no-argument constructor, learns each key's target type
 * from the matching field, converts the value with convertValue and calls the setter. Conversion
 * parses the value's string form for primitives and otherwise uses the type's one-String
 * constructor.
 */
package app.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.jupnp.model.types.BooleanDatatype;

public class BeanUtil {

	public static String TAG = "c";
	public static final String PREFIX_SET = "set";

	public static String decapitalize(final String name) {
        if (name == null || name.length() == 0) {
			return name;
		}
		if (name.length() == 1) {
			return name.toLowerCase(Locale.CHINA);
		}
		// Only the first character is lowercased: key "UserName" finds field userName, while the
		// setter name keeps the key as is, setUserName.
		return name.substring(0, 1).toLowerCase(Locale.CHINA) + name.substring(1, name.length());
	}

	public static <T> T mapToBean(Map<String, Object> map, Class<T> objClass) {
		T object = null;
		try {
            // The instance is made before the map is checked, so a null or empty map still yields
            // a fresh default object; if construction fails, the error is logged and null is
            // returned.
            object = objClass.getDeclaredConstructor().newInstance();
            if (map == null || map.isEmpty()) {
				return object;
			}
			Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> element = iter.next();
				String key = element.getKey();
				try {
					Class<?> keyClass = objClass.getDeclaredField(decapitalize(key)).getType();
					// A missing setter or a failed conversion is not a NoSuchFieldException, so it
					// ends the loop at the outer catch and the object keeps only the entries set
					// so far.
					objClass.getDeclaredMethod(PREFIX_SET + key, keyClass).invoke(object, convertValue(keyClass, element.getValue()));
				} catch (NoSuchFieldException e) {
					// A key with no matching field is skipped and mapping goes on with later
					// entries.
					continue;
				}
			}
		} catch (Exception e) {
			LogUtil.logErrorWithThrowable(TAG, e);
		}
		return object;
	}

	public static Object convertValue(Class<?> type, Object value)
            throws InstantiationException, IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, NoSuchMethodException {
		// Class.toString of a primitive is its bare name, such as "int"; other classes print as
		// "class ..." and fall through to the String constructor below.
		String ptname = type.toString();

		if (PrimitiveTypes.BYTE_TYPE.equals(ptname)) {
            return Byte.parseByte(value.toString());
		}
		if (PrimitiveTypes.SHORT_TYPE.equals(ptname)) {
            return Short.parseShort(value.toString());
		}
		if (PrimitiveTypes.INT_TYPE.equals(ptname)) {
            return Integer.parseInt(value.toString());
		}
		if (PrimitiveTypes.LONG_TYPE.equals(ptname)) {
            return Long.parseLong(value.toString());
		}
		if (PrimitiveTypes.FLOAT_TYPE.equals(ptname)) {
            return Float.parseFloat(value.toString());
		}
		if (PrimitiveTypes.DOUBLE_TYPE.equals(ptname)) {
            return Double.parseDouble(value.toString());
		}
		if (PrimitiveTypes.BOOLEAN_TYPE.equals(ptname)) {
            return new BooleanDatatype().valueOf(value.toString());
		}
		if (PrimitiveTypes.CHAR_TYPE.equals(ptname)) {
			return (Character) value;
		}
        Constructor<?> con = type.getDeclaredConstructor(String.class);
        return con.newInstance(value.toString());
	}

    public class PrimitiveTypes {
        public static final String BYTE_TYPE = "byte";
        public static final String SHORT_TYPE = "short";
        public static final String INT_TYPE = "int";
        public static final String LONG_TYPE = "long";
        public static final String FLOAT_TYPE = "float";
        public static final String DOUBLE_TYPE = "double";
        public static final String BOOLEAN_TYPE = "boolean";
        public static final String CHAR_TYPE = "char";
    }
}
