/*
 * Copies values from a SOAP response string into an object's fields by reflection. For each field
 * declared on the object's own class with type String, int/Integer or float/Float, it looks for an
 * element named like the field and assigns that element's text. Fields of other types, and fields
 * whose element is absent or empty, keep their current value.
 */
package tablet.sp.utils;

import java.lang.reflect.Field;

/**
 * * Clase que se encarga de parsear una respuesta SOAP en los campos de un objeto
 */
public class Ksoap2ResultParser {

    public static void parseBusinessObject(String businessObject, Object input) throws IllegalArgumentException, IllegalAccessException {
        // getDeclaredFields covers only the object's own class, so inherited fields are never
        // filled.
        Field[] fields = input.getClass().getDeclaredFields();

        for (Field field : fields) {

            @SuppressWarnings("rawtypes")
            Class fieldType = field.getType();
            String value;
            int startTagIndex;
            int endTagIndex;
            String startTag;
            // Lets private fields be set through reflection.
            field.setAccessible(true);

            if (field.getType().equals(java.lang.String.class)) {
                startTag = "<" + field.getName() + ">";
                if (!businessObject.contains(startTag)) {
                    continue;
                }
                startTagIndex = businessObject.indexOf(startTag);
                // The value ends at the first "</" after the opening tag, so "<id>42</id>" gives
                // "42"; only the first occurrence of a tag is read, and an opening tag that
                // carries attributes does not match.
                endTagIndex = businessObject.indexOf("</", businessObject.indexOf(startTag));
                value = businessObject.substring(startTagIndex + startTag.length(), endTagIndex);
                if (value.length() != 0) {
                    field.set(input, value);
                }
            }

            // The three type checks exclude each other, so a continue in one branch only skips a
            // field that matched that branch.
            if (fieldType.equals(Integer.TYPE) || fieldType.equals(java.lang.Integer.class)) {
                startTag = "<" + field.getName() + ">";
                if (!businessObject.contains(startTag)) {
                    continue;
                }
                startTagIndex = businessObject.indexOf(startTag);
                endTagIndex = businessObject.indexOf("</", businessObject.indexOf(startTag));
                value = businessObject.substring(startTagIndex + startTag.length(), endTagIndex);
                if (value.length() != 0) {
                    // Text that is not an integer makes Integer.valueOf throw
                    // NumberFormatException, which ends the method with the earlier fields already
                    // set.
                    field.set(input, Integer.valueOf(value));
                }
            }

            if (fieldType.equals(Float.TYPE) || fieldType.equals(java.lang.Float.class)) {
                startTag = "<" + field.getName() + ">";
                if (!businessObject.contains(startTag)) {
                    continue;
                }
                startTagIndex = businessObject.indexOf(startTag);
                endTagIndex = businessObject.indexOf("</", businessObject.indexOf(startTag));
                value = businessObject.substring(startTagIndex + startTag.length(), endTagIndex);
                if (value.length() != 0) {
                    // Float.valueOf accepts forms such as "3.5" or "1e2"; other text throws
                    // NumberFormatException.
                    field.set(input, Float.valueOf(value));
                }
            }

        }

    }
}
