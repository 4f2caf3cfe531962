/*
 * Holds one social link entry, made up of a title, description, link and button text, as strings
 * that are set once and then only read.
 */
package com.apps.games.spintool.model;

public class SocialModel {

    private String stSocialTitle;
    private String stSocialDescription;
    private String stSocialLink;
    private String stSocialButton;

    /**
     * The four String parameters are positional, so callers must keep the title, description,
     * link, button order.
     */
    public SocialModel(String stSocialTitle, String stSocialDescription, String stSocialLink, String stSocialButton) {
        this.stSocialTitle = stSocialTitle;
        this.stSocialDescription = stSocialDescription;
        this.stSocialLink = stSocialLink;
        this.stSocialButton = stSocialButton;
    }

    public String getStSocialTitle() {
        return stSocialTitle;
    }

    public String getStSocialDescription() {
        return stSocialDescription;
    }

    public String getStSocialLink() {
        return stSocialLink;
    }

    public String getStSocialButton() {
        return stSocialButton;
    }
}
