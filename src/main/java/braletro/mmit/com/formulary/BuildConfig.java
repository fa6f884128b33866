package braletro.mmit.com.formulary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "braletro.mmit.com.formulary";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.5.5";

  public static final String FlurryID = "FLURRY_API_KEY_PLACEHOLDER";
   public static final String Environment = "Production";
   public static final String API_URL = "https://api.formulary.example";
}
