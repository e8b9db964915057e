package cn.com.jalnorio.mooc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.com.whatyduoxue.firm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "firm";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.0427";
}
