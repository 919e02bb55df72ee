/*
 * Runs Groovy script text by first putting a fixed block of import statements in front of it. It
 * then evaluates the text through GroovyScriptEngine and casts the result to the caller's type. A
 * GString result is turned into a String before the cast. The import block is built once, when the
 * class initialises, from the core list followed by the additional list.
 */
package com.sydalix.groovy;

import groovy.lang.Binding;
import groovy.lang.GString;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class GroovyScript {

    private GroovyScript() {}

    public static <T> T run(String scriptText, Binding binding) throws GroovyException {
        scriptText = attachCommonImports(scriptText);
        Object value = GroovyScriptEngine.run(
                scriptText,
                binding
        );
        // GString is not a String, so a caller expecting String would otherwise get a
        // ClassCastException at the call site.
        if (value instanceof GString gString) {
            return (T) gString.toString();
        }
        return (T) value;
    }

    private static final String IMPORTS = createImports();

    private static String attachCommonImports(String scriptText) {
        // Imports and script are separated by a blank line. %n gives the platform line separator,
        // while the import lines themselves are joined with \n.
        return String.format("%s%n%n%s",
                IMPORTS,
                scriptText
        );
    }

    private static String createImports() {
        List<String> imports = createImportsList();

        return imports.stream()
                .map(GroovyScript::createImportString)
                .collect(Collectors.joining("\n"));
    }

    private static String createImportString(String s) {
        return String.format("import %s", s);
    }

    private static List<String> createImportsList() {
        List<String> imports = new LinkedList<>();
        attachCoreImports(imports);
        attachAdditionalImports(imports);
        return imports;
    }

    private static void attachCoreImports(List<String> imports) {
        imports.add("com.sydalix.api.common.*");
        imports.add("com.sydalix.api.groovy.*");
        imports.add("com.sydalix.api.rules.*");
        imports.add("com.sydalix.logging.Log");
    }

    private static void attachAdditionalImports(List<String> imports) {
        imports.add("java.time.Duration");
    }

}
