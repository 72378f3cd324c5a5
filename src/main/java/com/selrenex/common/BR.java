/*
 * Declares the single constant _all as 0, which convertBrIdToString maps back to "_all".
 */
package com.selrenex.common;

public class BR {
  public static final int _all = 0;
}
