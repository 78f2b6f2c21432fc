/*
 * Declares one data binding field id, _all, set to zero.
 */
package com.tellalin.steel;

public class BR {
  public static final int _all = 0;
}
