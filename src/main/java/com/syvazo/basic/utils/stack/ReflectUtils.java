package com.syvazo.basic.utils.stack;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Reads a field by name, declared on the object's class or one of its superclasses, whatever
     * its visibility. A missing field throws NoSuchFieldException.
     */
    public static Object getFieldValue(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
