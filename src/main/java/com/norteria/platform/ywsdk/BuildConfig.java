package com.norteria.platform.ywsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norteria.platform.ywsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean isOnline = true;
  public static final String urlHost = "https://h5.platform-b.example/";
  public static final String hostName = "https://h5.platform-b.example/";
  public static final String tokenHost = "https://h5.platform-b.example/";
  public static final String logupdate = "http://log.platform-b.example/";
  public static final String LOG_HOST = "https://log.platform-a.example/";
  public static final String isVipHost = "https://worksn.platform-b.example/api/v1/";
  public static final String adHost = "http://apithird.platform-a.example/";
}
