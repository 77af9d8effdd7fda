package quabeto.android;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "quabeto.android";
    public final static String BUILD_TYPE = "release";
}
