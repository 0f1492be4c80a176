/*
 * Stand-in for the leojay SDK tools' loader (not served by a registry): calls a public static
 * no-argument method of a class named at run time and returns its result as the asked type.
 */
package site.leojay.tools.sdk;

public final class Auto {

    private Auto() {
    }

    public static <T> T instance(Class<T> type, String className, String staticMethod) {
        try {
            return type.cast(Class.forName(className).getMethod(staticMethod).invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + className + "." + staticMethod, e);
        }
    }
}
