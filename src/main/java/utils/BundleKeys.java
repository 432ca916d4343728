package utils;

/**
 * Bundle / Intent 参数的键
 */
public final class BundleKeys {
    public static final String ID = "id";
    public static final String DOMAIN_HOST = "domain_host";
    public static final String KEY = "key";
    public static final String PAGE_TYPE = "page_type";
    public static final String PROJECT = "project";
}
