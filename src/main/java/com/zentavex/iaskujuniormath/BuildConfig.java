package com.zentavex.iaskujuniormath;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
