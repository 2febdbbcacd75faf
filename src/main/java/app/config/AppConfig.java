/*
 * Build constants for the application ID, build type, debug flag, version name and code, and an
 * enabled flag.
 */
package app.config;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.gartaLia.healthy_plus";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.0.0004";
  public static final int VERSION_CODE = 15;
  /**
   * Being computed by a method call, this is set when the class initializes and is not inlined as
   * a compile-time constant.
   */
  public static final boolean ENABLED = Boolean.parseBoolean("true");
}
