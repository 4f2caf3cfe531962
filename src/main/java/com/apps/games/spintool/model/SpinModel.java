/*
 * Holds one spin entry as eleven strings, covering its id, title, description, app and web
 * addresses and slugs, date, time and two separate status values. Its layout matches CoinModel
 * field for field, but the two are distinct types with no shared base. The values are set once and
 * then only read, with no parsing or validation.
 */
package com.apps.games.spintool.model;

public class SpinModel {

    private String stSpinCmID;
    private String stSpinCmTitle;
    private String stSpinCmDescription;
    private String stSpinCmAppSlug;
    private String stSpinCmAppUrl;
    private String stSpinCmAppWeb;
    private String stSpinCmWebSlug;
    private String stSpinCmDate;
    private String stSpinCmTime;
    /**
     * This and stSpinAppStatus are separate values; neither one is derived from the other.
     */
    private String stSpinCmStatus;
    private String stSpinAppStatus;

    /**
     * All eleven parameters are positional Strings, so a swapped pair such as the two URLs or the
     * two status values compiles silently; the arguments must follow the field order.
     */
    public SpinModel(String stSpinCmID, String stSpinCmTitle, String stSpinCmDescription, String stSpinCmAppSlug, String stSpinCmAppUrl, String stSpinCmAppWeb, String stSpinCmWebSlug, String stSpinCmDate, String stSpinCmTime, String stSpinCmStatus, String stSpinAppStatus) {
        this.stSpinCmID = stSpinCmID;
        this.stSpinCmTitle = stSpinCmTitle;
        this.stSpinCmDescription = stSpinCmDescription;
        this.stSpinCmAppSlug = stSpinCmAppSlug;
        this.stSpinCmAppUrl = stSpinCmAppUrl;
        this.stSpinCmAppWeb = stSpinCmAppWeb;
        this.stSpinCmWebSlug = stSpinCmWebSlug;
        // Date and time stay as unparsed text, exactly as received.
        this.stSpinCmDate = stSpinCmDate;
        this.stSpinCmTime = stSpinCmTime;
        this.stSpinCmStatus = stSpinCmStatus;
        this.stSpinAppStatus = stSpinAppStatus;
    }

    public String getStSpinCmID() {
        return stSpinCmID;
    }

    public String getStSpinCmTitle() {
        return stSpinCmTitle;
    }

    public String getStSpinCmDescription() {
        return stSpinCmDescription;
    }

    public String getStSpinCmAppSlug() {
        return stSpinCmAppSlug;
    }

    public String getStSpinCmAppUrl() {
        return stSpinCmAppUrl;
    }

    public String getStSpinCmAppWeb() {
        return stSpinCmAppWeb;
    }

    public String getStSpinCmWebSlug() {
        return stSpinCmWebSlug;
    }

    public String getStSpinCmDate() {
        return stSpinCmDate;
    }

    public String getStSpinCmTime() {
        return stSpinCmTime;
    }

    public String getStSpinCmStatus() {
        return stSpinCmStatus;
    }

    public String getStSpinAppStatus() {
        return stSpinAppStatus;
    }
}
