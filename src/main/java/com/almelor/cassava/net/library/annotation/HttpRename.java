/*
 * Runtime-retained field annotation, so reflection can read value() and use it as the key of a
 * key-value pair.
 */
package com.almelor.cassava.net.library.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用在字段上
 * String value 被作为 键值对中的 key 使用
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HttpRename {
    String value();
}
