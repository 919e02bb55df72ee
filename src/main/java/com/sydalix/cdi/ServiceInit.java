/*
 * Wires services together at startup by reflection, in two passes that must run in this order.
 * First, each @Produced method is called on the Services instance of its declaring class, and its
 * result is registered under its runtime class. Then each @Service field gets a value: a static
 * field is set directly, and an instance field is set on the single registered instance of its
 * declaring class. IllegalAccessException from either pass is wrapped in ServiceException.
 */
package com.sydalix.cdi;

import com.sydalix.common.ReflectionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>
 * After the JVM starts, this must be manually fired.
 * </p>
 * 
 * <p>
 * The initialization runs as follows:
 * </p>
 * <ol>
 * 
 * <li>Invoke the {@link Produced} annotated methods on the service instance of their declaring
 * class and register the returned objects.</li>
 * 
 * <li>Inject services into the fields annotated with {@link Service}.</li>
 * 
 * </ol>
 * 
 * @see Service
 */
public class ServiceInit {

    private ServiceInit() {
        // Hidden
    }

    /**
     * Runs the producers and injects the service fields.
     */
    public static void initServices() {
        try {
            // Producers run first, so their registered objects are already in the registry when
            // the fields are resolved.
            executeProducers();
            injectFields();
        } catch (IllegalAccessException ex) {
            throw new ServiceException(ex);
        }
    }

    private static void executeProducers() throws IllegalAccessException {
        List<Method> producers = ReflectionHelper.scanMethodsAnnotatedWith(Produced.class);

        for (Method producer : producers) {
            Class<?> clazz = producer.getDeclaringClass();
            // This lookup creates and caches the declaring class's instance if it is missing;
            // Method.invoke ignores it for static producers.
            Object service = Services.getService(clazz);

            try {
                // Producers are called with no arguments; the result must be non-null because
                // provideService keys it by its runtime class.
                Object value = producer.invoke(service);
                Services.provideService(value);
            } catch (InvocationTargetException ex) {
                throw new ServiceException(ex);
            }
        }
    }

    private static void injectFields() throws IllegalAccessException {
        List<Field> fields = ReflectionHelper.scanFieldsAnnotatedWith(Service.class);

        for (Field field : fields) {
            // Instance fields are filled only on the registry's instance of the declaring class;
            // other instances of that class stay untouched.
            if (Modifier.isStatic(field.getModifiers())) {
                injectStaticField(field);
            } else {
                injectConcreteField(field);
            }
        }
    }

    private static void injectStaticField(Field field) throws IllegalAccessException {
        // For a static field there is no receiver, so access is checked against null; any access
        // flag set here is turned off again after the write.
        boolean isPrivate = !field.canAccess(null);
        if (isPrivate) {
            field.setAccessible(true);
        }
        field.set(null, getServiceForField(field));
        if (isPrivate) {
            field.setAccessible(false);
        }
    }

    private static void injectConcreteField(Field field) throws IllegalAccessException {
        // This is the service instance of the declaring class, created on demand, and it is the
        // object whose field is set.
        Object fieldClass = Services.getService(field.getDeclaringClass());
        boolean isPrivate = !field.canAccess(fieldClass);
        
        if (isPrivate) {
            field.setAccessible(true);
        }
        field.set(fieldClass, getServiceForField(field));
        if (isPrivate) {
            field.setAccessible(false);
        }
    }

    private static Object getServiceForField(Field field) {
        Class<?> fieldType = field.getType();
        // A ServiceInstance<X> field receives every implementation of X. With implementations A
        // and B, it gets size 2, and get() returns the first in scan order.
        if (field.getType() == ServiceInstance.class) {
            Type genericType = field.getGenericType();
            if (genericType instanceof ParameterizedType parameterizedType) {
                Type[] typeArguments = parameterizedType.getActualTypeArguments();
                Type type = typeArguments[0];
                if (type instanceof Class<?> clazz) {
                    List<?> implementations = Services.getServiceImplementations(clazz);
                    return new ServiceInstance<>(implementations.toArray());
                }

            }
            // A raw ServiceInstance, or one whose type argument is not a plain class (for example
            // a wildcard or nested generic), ends here.
            throw new ServiceException("Invalid ServiceInstance declaration");
        } else {
            // Any other field gets the first registered implementation of its declared type.
            return Services.getService(fieldType);
        }
    }
}
