/*
 * Holds one blog entry's id, title, description, date and time as strings, stored exactly as given
 * without parsing or null checks, and exposes them only through getters.
 */
package com.apps.games.spintool.model;

public class BlogModel {

    private String stBlogID;
    private String stBlogTitle;
    private String stBlogDescription;
    private String stBlogDate;
    private String stBlogTime;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order must match the field order.
     */
    public BlogModel(String stBlogID, String stBlogTitle, String stBlogDescription, String stBlogDate, String stBlogTime) {
        this.stBlogID = stBlogID;
        this.stBlogTitle = stBlogTitle;
        this.stBlogDescription = stBlogDescription;
        this.stBlogDate = stBlogDate;
        this.stBlogTime = stBlogTime;
    }

    public String getStBlogID() {
        return stBlogID;
    }

    public String getStBlogTitle() {
        return stBlogTitle;
    }

    public String getStBlogDescription() {
        return stBlogDescription;
    }

    public String getStBlogDate() {
        return stBlogDate;
    }

    public String getStBlogTime() {
        return stBlogTime;
    }
}
