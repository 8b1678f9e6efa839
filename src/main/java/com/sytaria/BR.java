/*
 * Ids of data binding variables; the track user bindings' setVariable matches its variableId
 * against trackuseradaptermodel.
 */
package com.sytaria;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int trackuseradaptermodel = 2;

  public static final int userModel = 3;

  public static final int view = 4;

  public static final int viewmodel = 5;
}
