package com.zenbelix.cmsinforum;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenbelix.cmsinforum";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "inforum";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.3.3";
  public static final String property_id = "115";
  public static final String app_base_url = "news.example";
  public static final String backendless_app_id = "YOUR_BACKENDLESS_APP_ID";
  public static final String backendless_api_id = "YOUR_BACKENDLESS_API_ID";
  public static final String backendless_version = "v1";
}
