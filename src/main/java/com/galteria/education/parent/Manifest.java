/*
 * Exposes a single permission name as a string constant for lookup.
 */
package com.galteria.education.parent;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.cd.schcomm.permission.JPUSH_MESSAGE";
  }
}
