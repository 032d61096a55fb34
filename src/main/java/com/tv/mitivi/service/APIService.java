package com.tv.mitivi.service;

/**
 * Each endpoint is built once when the class loads. Changing base_url later leaves them pointing
 * at the old base.
 */
public class APIService {

    /**
     * Must keep its trailing slash, because paths are appended without one. The system property
     * api.base_url, when set, points the app at another server.
     */
    public static String base_url = System.getProperty("api.base_url", "https://streamhost.example/api/");

    public static String SLIDER_URL = base_url + "getslide";

    public static String CATEGORY_URL = base_url + "categories";

    public static String CHANNEL_CATEGORY_URL = base_url + "getlist";

    public static String SIGN_IN = base_url + "login";

    public static String SIGN_UP = base_url + "signup";

    public static String CHECK_PACKAGE = base_url + "planecheck";

    public static String GET_WEB_CHANNEL_URL = base_url + "getSeriesChannel";

    public static String GET_WEB_EPISODE_URL = base_url + "getSeriesEpisode";

    public static String VERSION_UPDATE = base_url + "version-update";

    public static String SEARCH_DATA_URL = base_url + "searchresult";

    public static String PURCHASE_PLAN_URL = base_url + "planes";

    public static String PAYMENT_STATUS_URL = base_url + "after_payment";

    public static String MAC_ID_STATUS_STATUS_URL = base_url + "maccheck";
}
