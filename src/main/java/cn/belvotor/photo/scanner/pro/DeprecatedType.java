/*
 * Declares a documented, type-only marker annotation with no members or retention set.
 */
package cn.belvotor.photo.scanner.pro;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Deprecated
@Documented
@Target({ElementType.TYPE})
public @interface DeprecatedType {
}
