package analytics;

// 构建配置常量
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.example.analysis";
  public static final String buildType = "release";
}
