/*
 * Empty holder for permission constants; none are declared here.
 */
package com.fenralia.haofang;

public final class Manifest {
  public static final class permission {
  }
}
