package irs.mobile.app;

/**
 * Build-time settings of the app.
 */
public class Appconfig {
    /** App code (tenant) sent as app_code with every request, until the settings hold another. */
    public static final String APP_CODE = "IRS";
    /** Toolbar colour until the settings hold another. */
    public static final String COLOR_PRIMARY = "#1565C0";
    /** Server the app talks to; the system property irs.server.url overrides it. */
    public static final String SERVER_URL = "http://localhost:8765/";

    public static final String YOUTUBE_KEY = "";
    public static final String API_KEY = "irs-api-key";
    public static final String KEY_ENC = "irs-enc-key";

    public static final int WISHLIST_PAGE = 10;
    public static final int NOTIFICATION_PAGE = 10;
    public static final int TOPUP_DEPOSIT_PER_REQUEST = 10;
    public static final int PRODUCT_PER_REQUEST = 10;
}
