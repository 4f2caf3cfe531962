/*
 * Holds one coin entry as eleven strings, covering its id, title, description, app and web
 * addresses and slugs, date, time and two separate status values. The values are set once in the
 * constructor and then only read, with no parsing or validation, so dates and times stay plain
 * text.
 */
package com.apps.games.spintool.model;

public class CoinModel {

    private String stCoinCmID;
    private String stCoinCmTitle;
    private String stCoinCmDescription;
    private String stCoinCmAppSlug;
    private String stCoinCmAppUrl;
    private String stCoinCmAppWeb;
    private String stCoinCmWebSlug;
    private String stCoinCmDate;
    private String stCoinCmTime;
    /**
     * Two status fields are kept: this one and stCoinAppStatus below are independent values.
     */
    private String stCoinCmStatus;
    private String stCoinAppStatus;

    /**
     * All eleven parameters are positional Strings, so the compiler cannot catch a swapped pair
     * such as the two slugs or the two status values; the argument order must follow the field
     * order above.
     */
    public CoinModel(String stCoinCmID, String stCoinCmTitle, String stCoinCmDescription, String stCoinCmAppSlug, String stCoinCmAppUrl, String stCoinCmAppWeb, String stCoinCmWebSlug, String stCoinCmDate, String stCoinCmTime, String stCoinCmStatus, String stCoinAppStatus) {
        this.stCoinCmID = stCoinCmID;
        this.stCoinCmTitle = stCoinCmTitle;
        this.stCoinCmDescription = stCoinCmDescription;
        this.stCoinCmAppSlug = stCoinCmAppSlug;
        this.stCoinCmAppUrl = stCoinCmAppUrl;
        this.stCoinCmAppWeb = stCoinCmAppWeb;
        this.stCoinCmWebSlug = stCoinCmWebSlug;
        // Kept as text, so any comparison or sorting by date is done on the string as received.
        this.stCoinCmDate = stCoinCmDate;
        this.stCoinCmTime = stCoinCmTime;
        this.stCoinCmStatus = stCoinCmStatus;
        this.stCoinAppStatus = stCoinAppStatus;
    }

    public String getStCoinCmID() {
        return stCoinCmID;
    }

    public String getStCoinCmTitle() {
        return stCoinCmTitle;
    }

    public String getStCoinCmDescription() {
        return stCoinCmDescription;
    }

    public String getStCoinCmAppSlug() {
        return stCoinCmAppSlug;
    }

    public String getStCoinCmAppUrl() {
        return stCoinCmAppUrl;
    }

    public String getStCoinCmAppWeb() {
        return stCoinCmAppWeb;
    }

    public String getStCoinCmWebSlug() {
        return stCoinCmWebSlug;
    }

    public String getStCoinCmDate() {
        return stCoinCmDate;
    }

    public String getStCoinCmTime() {
        return stCoinCmTime;
    }

    public String getStCoinCmStatus() {
        return stCoinCmStatus;
    }

    public String getStCoinAppStatus() {
        return stCoinAppStatus;
    }
}
