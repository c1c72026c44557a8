package com.almelor.cassava;

/**
 * BR is generated during the build.
 */
public class BR {
  /**
   * Data binding uses id 0 to mean every bindable property.
   */
  public static final int _all = 0;
}
