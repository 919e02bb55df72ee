/*
 * Unchecked exception whose message is the localized "university.not-in-house" label.
 */
package com.sydalix.core.university;

import com.sydalix.common.i18n.I18n;

public class NotInHouseException extends RuntimeException {

  public NotInHouseException() {
    super(I18n.getLabel("university.not-in-house"));
  }
}
