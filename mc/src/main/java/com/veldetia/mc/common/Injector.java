package com.veldetia.mc.common;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets annotated fields on a target object by reflection. Fields of superclasses are included, so
 * private fields higher in the hierarchy are injected too.
 */
public class Injector
{

    /**
     * Injects object via annotation. All fields of target object that are
     * annotated with anno will be injected with injectObj object.
     * <p>
     * Injected field must be assignable to from injectObj.
     * 
     * @param target object that will be injected
     * @param injectObj object that will be injected
     * @param anno annotation that marks fields
     */
    public List<Field> injectAnnotatedFields(Object target, Object injectObj, Class<? extends Annotation> anno)
            throws InjectorException
    {
        // A null target or annotation is treated as nothing to inject rather than an error. A null
        // injectObj is still set, and it clears the matched fields.
        if (target == null || anno == null)
        {
            return Collections.emptyList();
        }

        // The runtime class is scanned, not a declared type, so fields added by subclasses are
        // found.
        List<Field> fields = getAnnotatedFields(target.getClass(),anno);

        for (Field field : fields)
        {
            injectToField(target, injectObj, field);
        }
        return fields;
    }
    
    /**
     * Declared fields of this class come first, then each superclass in turn up to Object. The
     * order within one class is whatever reflection returns.
     */
    public List<Field> getAnnotatedFields(Class<?> targetClass, Class<? extends Annotation> anno)
    throws InjectorException
    {
        if (targetClass == null || anno == null)
        {
            return Collections.emptyList();
        }
        List<Field> fields = new ArrayList<Field>();
        for (Field field : targetClass.getDeclaredFields())
        {
            if (field.isAnnotationPresent(anno))
            {
                fields.add(field);
            }
        }
        // Object's superclass is null, which ends the recursion.
        if (targetClass.getSuperclass() != null)
        {
            fields.addAll(getAnnotatedFields(targetClass.getSuperclass(), anno));
        }
        return fields;
    }

    /**
     * Any failure from Field.set, such as a type mismatch or a final field, is wrapped in
     * InjectorException with the field and class names.
     */
    public void injectToField(Object target, Object injectObj, Field field)
            throws InjectorException
    {
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        try
        {
            field.set(target, injectObj);
        } catch (Exception e)
        {
            throw new InjectorException("Injection failed for field " + field.getName() + " of class " + target.getClass().getCanonicalName(), e);
        } finally
        {
            // The earlier accessibility flag is restored even when the set fails, so the field is
            // not left opened up.
            field.setAccessible(accessible);
        }
    }
}
