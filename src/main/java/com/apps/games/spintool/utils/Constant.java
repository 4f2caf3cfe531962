package com.apps.games.spintool.utils;

/**
 * JSON key names matching the spin and coin model fields. appStatus alone lacks the cm prefix.
 */
public class Constant {

    /**
     * Base address of the backend's endpoints. The system property spintool.backend overrides it,
     * and is read on every call.
     */
    public static String stBackendUrl() {
        return System.getProperty("spintool.backend", "https://appbackend.example/api/android/bvst/json/");
    }

    public static String stDataId = "cmId";
    public static String stDataTitle = "cmTitle";
    public static String stDataDescription = "cmDescription";
    public static String stDataAppSlug = "cmAppSlug";
    public static String stDataAppUrl = "cmAppUrl";
    public static String stDataAppWeb = "cmAppWeb";
    public static String stDataWebSlug = "cmWebSlug";
    public static String stDataDate = "cmDate";
    public static String stDataTime = "cmTime";
    public static String stDataStatus = "cmStatus";
    public static String stDataAppStatus = "appStatus";
}
