package jp.co.dalsatia.shamanking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "jp.co.dalsatia.shamanking";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "2.0.001";
}
