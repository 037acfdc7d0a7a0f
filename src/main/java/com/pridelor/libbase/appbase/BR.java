/*
 * Data-binding variable ids; _all (0) means every property at once.
 */
package com.pridelor.libbase.appbase;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int tabModel = 4;
}
