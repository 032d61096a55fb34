/*
 * Holds one slider entry that MainActivity fills, with field names matching the JSON keys logo,
 * url and source_type.
 */
package com.tv.mitivi.modal;

/**
 * One slider tile: a logo, and the stream it plays.
 */
public class SliderItem {

    /**
     * All three fields stay null until set. They are package-private, so other code in this
     * package can also write them directly.
     */
    String logo, url, source_type;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }
}
