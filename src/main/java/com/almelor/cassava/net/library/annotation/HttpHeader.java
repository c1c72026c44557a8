package com.almelor.cassava.net.library.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用这个注解的字段
 * 将成为 RequestParams 类到服务器的时候
 * 下面包含 headers 的 key
 *
 * 会将 Key value 加入 网络请求请求的 Headers 上面
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HttpHeader {}
