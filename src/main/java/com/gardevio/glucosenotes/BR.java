package com.gardevio.glucosenotes;

/**
 * Build glue that the data binding compiler generates: the ids of bindable variables. The app's
 * layouts declare none, so only the catch-all id is here.
 */
public class BR {
  public static final int _all = 0;
}
