package com.sydalix.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a reloadable setting. Only static fields are applied; others are logged and skipped.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Setting {
  /**
   * Unique key for this setting. It must stay constant for a given setting value.
   */
  String value();
}
