/*
 * Runtime-retained marker for fields, so reflection can find annotated fields while the app runs.
 */
package com.hjq.tangNet.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) // 生命周期
@Target(ElementType.FIELD) // 目标类型
public @interface BindField {

}
