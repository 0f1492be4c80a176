/*
 * Stand-in for the leojay SDK tools' annotation (not served by a registry): marks a class as the
 * implementation behind a generated SDK entry class named packageName + "." + sdkName.
 */
package site.leojay.tools.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SDKAnnotation {
    String packageName() default "";

    String sdkName();

    Class<?>[] interClasses();

    String[] interInstanceMethodNames() default {};
}
