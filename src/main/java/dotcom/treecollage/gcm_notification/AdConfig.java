/*
 * Holds promo-server state in static fields that any screen can read or overwrite, with no
 * synchronisation. ApiClient falls back to serverUrl when given an empty server. The other fields
 * start empty, or "false" for showBanner, so screens can read them before any response has
 * arrived. Each of the four app groups keeps names, icon links and app links in three parallel
 * lists.
 */
package dotcom.treecollage.gcm_notification;

import java.util.ArrayList;

/**
 * What the promo server sent, shared by the screens that show promoted apps, and where to ask.
 */
public class AdConfig {

    /**
     * The promo server's address, a setting: this machine by default, or the system property
     * "promo.server".
     */
    public static String serverUrl = System.getProperty("promo.server", "http://127.0.0.1:8080/");
    /**
     * A fixed identifier for this app.
     */
    public static String appId = "dotcom.treecollage";
    /**
     * Starts null and nothing here assigns it, so readers must allow for null.
     */
    public static String deviceToken;

    /**
     * These start as empty strings rather than null, so they can be compared or shown before any
     * server data arrives.
     */
    public static String acLink = "";
    public static String privacyLink = "";
    public static String status = "";

    /**
     * "true" shows the exit banner. Never null.
     */
    public static String showBanner = "false";
    /**
     * The banner's details start empty; they matter only when showBanner is "true".
     */
    public static String bannerName = "";
    public static String bannerImageUrl = "";
    public static String bannerLink = "";

    // Each group's three lists grow in step, so one index names the same app in each.
    public static ArrayList<String> gridAppNames = new ArrayList<>();
    /**
     * An icon link is read by the same index as its name, as ExitAppAdapter does, so any change
     * must keep these lists the same length.
     */
    public static ArrayList<String> gridIconLinks = new ArrayList<>();
    public static ArrayList<String> gridAppLinks = new ArrayList<>();
    public static ArrayList<String> listAppNames = new ArrayList<>();
    public static ArrayList<String> listIconLinks = new ArrayList<>();
    public static ArrayList<String> listAppLinks = new ArrayList<>();
    public static ArrayList<String> shareAppNames = new ArrayList<>();
    public static ArrayList<String> shareIconLinks = new ArrayList<>();
    public static ArrayList<String> shareAppLinks = new ArrayList<>();
    public static ArrayList<String> exitAppNames = new ArrayList<>();
    public static ArrayList<String> exitIconLinks = new ArrayList<>();
    public static ArrayList<String> exitAppLinks = new ArrayList<>();
}
