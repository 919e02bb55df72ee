/*
 * A lazy, process-wide registry that maps a requested class to a list of instances, guarded by a
 * StampedLock. A lookup first reads the cache under the read lock. On a miss it builds instances
 * outside any lock: a concrete class is built through its no-arg constructor, and an interface or
 * abstract type gets one instance per non-ignored implementation. Each of those comes from a
 * recursive getService call and is wrapped in an ECInvocationHandler proxy when its class
 * annotations match a registered handler. The new list is then cached under the write lock, and a
 * list another thread cached first takes precedence. ServiceInit adds produced objects through
 * provideService.
 */
package com.sydalix.cdi;

import com.sydalix.common.ListMap;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.common.util.ListUtils;
import com.sydalix.logging.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;

public class Services {

    /**
     * Keys are the requested types. An interface key holds proxies or raw instances, a concrete
     * key holds raw instances, and provideService keys entries by runtime class.
     */
    private static final ListMap<Class<?>, Object> servicesMap = new ListMap<>();
    private static final StampedLock LOCK = new StampedLock();
    /**
     * Read once at class load; only "true" in any letter case turns it on, and an unset variable
     * means off.
     */
    private static final boolean FAIL_LAZY_MODE = Boolean.parseBoolean(System.getenv("EC_SERVICE_LOOKUP_FAIL_LAZY"));

    private static <E, I extends E> List<E> createService(Class<E> type) throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<E> instances = new ArrayList<>(1); // Assume most of the times not more than 1 prop
        if(type.isInterface() || Modifier.isAbstract(type.getModifiers())){
            List<Class<? extends E>> impls = type.isInterface()?
                ReflectionHelper.scanClassesImplementingType(type):
                ReflectionHelper.scanClassesExtendingType(type);
            for(Class<? extends E> impl: impls){
                if(impl.isAnnotationPresent(ServiceIgnore.class)){
                    continue;
                }

                // The recursive lookup caches the concrete instance under impl's own key, so the
                // proxy and a direct lookup of impl share one underlying object.
                E iInstance = Services.getService(impl);
                List<ServiceInvocationHandler> serviceInvocationHandlers = getInvocationHandlersForClass(impl);
                // The proxy implements only the requested type, so a caller holding it cannot cast
                // it to impl.
                if(ListUtils.isNotEmpty(serviceInvocationHandlers)) {
                    ECInvocationHandler ecInvocationHandler = new ECInvocationHandler(iInstance, serviceInvocationHandlers);
                    @SuppressWarnings("unchecked")
                    E instance = (E)Proxy.newProxyInstance(
                        iInstance.getClass().getClassLoader(),
                        new Class[]{type},
                        ecInvocationHandler
                    );
                    instances.add(instance);
                } else {
                    instances.add(iInstance);
                }
            }
        }else{
            // A concrete service needs a no-arg constructor; reflective failures here are handled
            // by getServiceImplementations.
            instances.add(type.getDeclaredConstructor().newInstance());
        }

        // Cache service
        long stamp = LOCK.writeLock();
        try{
            // Instances are built outside the lock, so two threads may both build one. The first
            // list cached is returned to both, and the other instances are dropped.
            if(servicesMap.has(type) && !servicesMap.get(type).isEmpty()){
                @SuppressWarnings("unchecked")
                List<E> cached = (List<E>)servicesMap.get(type);
                return cached;
            }
            for(E instance: instances){
                servicesMap.add(type, instance);
            }
        }finally{
            LOCK.unlockWrite(stamp);
        }

        return instances;
    }

    public static <E> E getService(Class<E> type){
        List<E> implementations = getServiceImplementations(type);
        // This is empty when an interface or abstract type has no implementation without
        // @ServiceIgnore.
        if(implementations.isEmpty()){
            throw new ServiceException("Implementation not found for class " + type.getName());
        }

        return implementations.get(0);
    }

    static <E> List<E> getServiceImplementations(Class<E> type){
        // The read lock is released before creation because createService recurses into this
        // method and takes the write lock. StampedLock is not reentrant, so holding the read lock
        // would block forever.
        long stamp = LOCK.readLock();
        try{
            if(servicesMap.has(type)){
                List<Object> items = servicesMap.get(type);
                if(!items.isEmpty()){
                    @SuppressWarnings("unchecked")
                    List<E> instances = (List<E>)servicesMap.get(type);
                    return instances;
                }
            }
        }finally{
            LOCK.unlockRead(stamp);
        }

        // After quitting the read lock, if there's no service cached, create
        // service
        try {
            return createService(type);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            // If fail lazy mode is enabled, then create a dummy implementation
            // so the expected object is available
            if(FAIL_LAZY_MODE) {
                log.info("Implementation for service class {} was not found, but fail silent mode is enabled so null will be returned", type.getName());
                return Collections.singletonList(createDummyImplementation(type));
            } else {
                log.error("Error creating service " + type.getName(), ex);
            }

            throw new ServiceException("Error creating service " + type.getName(), ex);
        }
    }

    private static <E> E createDummyImplementation(Class<E> type) {
        // Create a dummy implementation for the service class
        if(!type.isInterface()) {
            return null;
        }
        return (E) Proxy.newProxyInstance(
            type.getClassLoader(),
            new Class[]{type},
            (proxy, method, args) -> {
                throw new UnsupportedOperationException("This service class has no implementation");
            }
        );
    }

    /**
     * Filled once by the static block below, with one instance per ServiceInvocationHandler
     * implementation; each needs a no-arg constructor, and any failure aborts class
     * initialization.
     */
    private static final List<ServiceInvocationHandler> SERVICE_INVOCATION_HANDLERS = new LinkedList<>();

    static {
        List<Class<? extends ServiceInvocationHandler>> classes = ReflectionHelper.
                scanClassesImplementingType(ServiceInvocationHandler.class);

        try {
            for (Class<? extends ServiceInvocationHandler> clazz: classes) {
                ServiceInvocationHandler serviceInvocationHandler = clazz.getDeclaredConstructor().newInstance();
                SERVICE_INVOCATION_HANDLERS.add(serviceInvocationHandler);
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            throw new ServiceException("Error creating service invocation handlers", ex);
        }
    }

    private static List<ServiceInvocationHandler> getInvocationHandlersForClass(Class<?> clazz) {
        List<ServiceInvocationHandler> classList = new LinkedList<>();

        // Each annotation on the class adds at most one handler. For a class annotated with X and
        // Y, where only X has a handler, the list holds one entry.
        for (Annotation annotation: clazz.getAnnotations()) {
            findInvocationHandlerByAnnotation(annotation.annotationType())
                    .ifPresent(classList::add);
        }

        return classList;
    }

    private static Optional<ServiceInvocationHandler> findInvocationHandlerByAnnotation(Class<? extends Annotation> annotation) {
        // If several handlers declare the same annotation, findAny uses only one of them.
        return SERVICE_INVOCATION_HANDLERS.stream().filter(c -> c.annotation().equals(annotation)).findAny();
    }

    static <T> void provideService(T t){
        long stamp = LOCK.writeLock();
        try{
            // Entries are appended, so providing the same class twice stores both, and getService
            // returns the first.
            servicesMap.add(t.getClass(), t);
        }finally{
            LOCK.unlockWrite(stamp);
        }
    }

    /**
     * This field is initialized after the static block in textual order, so it is still null while
     * that block runs.
     */
    private static final Log log = Log.getLogger(Services.class.getName());

    private Services(){
        // Hidden
    }
}
