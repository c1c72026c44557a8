package com.almelor.cassava.net.library.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用这个注解的字段
 * 将成为 RequestParams 类到服务器的时候
 * 被忽略，不会出现在网络请求中
 * 无论是 body 中，还是 headers 中
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HttpIgnore {
}
