package com.pridelor.libbase;

/**
 * Integer ids of data-binding variables, as ViewDataBinding.setVariable takes; _all is 0.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int selectorListener = 2;

  public static final int viewModel = 3;

  public static final int previewItem = 4;

  public static final int previewListener = 5;
}
