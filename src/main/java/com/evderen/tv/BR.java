/*
 * Constant ids for binding variables. InnerBrLookup in the app mapper maps the same numbers back
 * to these names, so the two must agree.
 */
package com.evderen.tv;

/**
 * Ids of the data-binding variables used in the app's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int item = 2;

  public static final int listener = 4;

  public static final int playerInteractionsListener = 5;

  public static final int position = 6;

  public static final int utils = 7;

  public static final int viewModel = 8;
}
