/*
 * Gives each data-binding variable name a numeric id, counting from 1 in alphabetical order of the
 * names, while _all takes 0; bindings match variables by these ids.
 */
package com.pridelor.libbase.login;

public class BR {
  public static int _all = 0;

  public static int adapter = 1;

  public static int back = 2;

  public static int click = 3;

  public static int entryAdapter = 4;

  public static int handler = 5;

  public static int handlers = 6;

  public static int listener = 7;

  public static int model = 8;

  public static int presenter = 9;

  public static int selectorActions = 10;

  public static int selectorListener = 11;

  public static int tabModel = 12;

  public static int viewModel = 13;

  public static int vm = 14;
}
