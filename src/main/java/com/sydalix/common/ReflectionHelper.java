/*
 * Finds classes, methods and fields in a jar file by reading its .class entries, loading the
 * matching classes, and filtering them by annotation, implemented interface or direct superclass.
 * Every public scan goes through findAllSydaLixClasses, which lists entry names with
 * findAllClassNames, keeps names under scanPackageName, drops excluded prefixes and loads the
 * rest. The jar path, package prefix and exclusion list are static state shared by all callers, so
 * the setters and addExclusion must run before a scan to affect it. A jar read error is logged and
 * yields an empty list.
 */
package com.sydalix.common;

import com.sydalix.logging.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ReflectionHelper {

    /**
     * A null prefix turns off the package filter, so every class in the jar is considered.
     */
    private static String scanPackageName = "com.sydalix";
    /**
     * Read from the environment once when the class initializes; if the variable is unset the path
     * is null, so setScanJarFile must be called before any scan.
     */
    private static String scanJarFile = System.getenv("EC_REFLECTION_JAR_PATH");

    /**
     * Class-name prefixes to skip. Entries are only ever appended, through addExclusion.
     */
    private static final List<String> excludePackages = new ArrayList<>();

    /**
     * getAnnotationsByType also finds repeated annotations inside their container. The result list
     * copies a HashSet, so its order is unspecified.
     */
    public static <T extends Annotation> List<Class<?>> scanClassesAnnotatedWith(Class<T> annotation) {
        Set<Class<?>> classes = new HashSet<>();

        try {
            for (Class<?> clazz : findAllSydaLixClasses()) {
                if (clazz.getAnnotationsByType(annotation).length != 0) {
                    classes.add(clazz);
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            log.error(String.format("Error getting classes annotated with %s", annotation.getName()), ex);
        }

        return new LinkedList<>(classes);
    }

    /**
     * Matches only interfaces a class declares directly, so a class that gets the interface
     * through a superclass or a subinterface is not returned.
     */
    public static <T> List<Class<? extends T>> scanClassesImplementingType(Class<? extends T> type) {
        Set<Class<T>> classes = new HashSet<>();

        try {
            for (Class<?> clazz : findAllSydaLixClasses()) {
                for (Class<?> ifClazz : clazz.getInterfaces()) {
                    if (ifClazz.equals(type)) {
                        // The unchecked cast is backed by the equality test above.
                        classes.add((Class<T>) clazz);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            log.error(String.format("Error getting classes implementing %s", type.getName()), ex);
        }

        return new LinkedList<>(classes);
    }

    /**
     * Matches only direct subclasses, so a subclass of a subclass of type is not returned.
     */
    public static <T> List<Class<? extends T>> scanClassesExtendingType(Class<? extends T> type) {
        Set<Class<T>> classes = new HashSet<>();

        try {
            for (Class<?> clazz : findAllSydaLixClasses()) {
                Class<?> superclass = clazz.getSuperclass();
                // Interfaces, primitives and Object have a null superclass, hence the null check.
                if (superclass != null && superclass.equals(type)) {
                    classes.add((Class<T>) clazz);
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            log.error(String.format("Error getting classes extending %s", type.getName()), ex);
        }

        return new LinkedList<>(classes);
    }

    /**
     * Returns null when nothing implements clazz. With several implementations, which one comes
     * first depends on HashSet iteration order.
     */
    public static <T> Class<? extends T> findImplementation(Class<? extends T> clazz) {
        List<? extends Class<? extends T>> classes = scanClassesImplementingType(clazz);
        if (classes.isEmpty()) {
            return null;
        }
        return classes.get(0);
    }

    /**
     * getDeclaredMethods covers every access level but no inherited methods, so each method is
     * found once, on the class that declares it.
     */
    public static <T extends Annotation> List<Method> scanMethodsAnnotatedWith(Class<T> annotation) {
        Set<Method> methods = new HashSet<>();

        try {
            for (Class<?> clazz : findAllSydaLixClasses()) {
                for (Method method : clazz.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(annotation)) {
                        methods.add(method);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            log.error(String.format("Error getting methods annotated with %s", annotation.getName()), ex);
        }

        return new LinkedList<>(methods);
    }

    public static <T extends Annotation> List<Field> scanFieldsAnnotatedWith(Class<T> annotation) {
        Set<Field> fields = new HashSet<>();

        try {
            for (Class<?> clazz : findAllSydaLixClasses()) {
                // As with methods, fields of every access level are found, but only on the class
                // that declares them.
                for (Field field : clazz.getDeclaredFields()) {
                    if (field.isAnnotationPresent(annotation)) {
                        fields.add(field);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            log.error(String.format("Error getting fields annotated with %s", annotation.getName()), ex);
        }

        return new LinkedList<>(fields);
    }

    /**
     * Reopens the jar and loads its classes on every call, since nothing is cached between scans.
     */
    private static Set<Class<?>> findAllSydaLixClasses() throws IOException, ClassNotFoundException {
        Set<Class<?>> classes = new HashSet<>();

        for (String className : findAllClassNames(scanJarFile)) {

            // For example, com.sydalix.common.Pair passes the default prefix com.sydalix, while
            // java.lang.String is skipped.
            if (scanPackageName != null &&!className.startsWith(scanPackageName)) {
                continue;
            }

            if (shouldExcludeClass(className)) {
                continue;
            }

            try {
                // Class.forName(String) also initializes the class and runs its static
                // initializers. An exception thrown while loading is logged, and only that class
                // is skipped.
                classes.add(Class.forName(className));
            } catch(Exception ex) {
                log.error(String.format("Error getting class %s", className), ex);
            }
        }

        return classes;
    }

    private static boolean shouldExcludeClass(String className) {
        for (String exclusion : excludePackages) {
            if (className.startsWith(exclusion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each entry ending in .class into a dotted class name. A WEB-INF/classes/ prefix is
     * removed first, so classes packaged that way map to their package names.
     */
    private static Set<String> findAllClassNames(String jarPath) throws IOException {
        Set<String> classNames = new HashSet<>();
        // try-with-resources closes the jar even if reading an entry throws.
        try (JarFile jarFile = new JarFile(jarPath)) {
            Enumeration<JarEntry> e = jarFile.entries();

            while (e.hasMoreElements()) {
                JarEntry jarEntry = e.nextElement();
                if(jarEntry.getName().endsWith(".class")) {
                    // For example, WEB-INF/classes/com/sydalix/common/Pair.class becomes
                    // com.sydalix.common.Pair, and a nested class keeps its $ form, which
                    // Class.forName accepts.
                    String className = jarEntry.getName()
                            .replace("WEB-INF/classes/", "")
                            .replace("/", ".")
                            .replace(".class", "");

                    classNames.add(className);
                }
            }
        }

        return classNames;
    }

    public static void setScanPackageName(String packageName) {
        ReflectionHelper.scanPackageName = packageName;
    }

    public static void setScanJarFile(String scanJarFile) {
        ReflectionHelper.scanJarFile = scanJarFile;
    }

    /**
     * Exclusions work by prefix, so adding com.sydalix.test skips every class whose name starts
     * with that string.
     */
    public static void addExclusion(String packageName) {
        excludePackages.add(packageName);
    }

    private ReflectionHelper() {
        // Do nothing
    }

    /**
     * Static fields initialize in textual order, but the scans can only run once the class has
     * finished initializing, so log is set by then.
     */
    private static final Log log = Log.getLogger(ReflectionHelper.class.getName());
}
