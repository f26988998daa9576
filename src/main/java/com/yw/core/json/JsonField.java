/*
 * Names the JSON key for a public field; kept at runtime so JsonBean can read it reflectively.
 */
package com.yw.core.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
    String name();
}
