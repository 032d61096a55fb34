/*
 * Serializable record for one channel or series entry, keeping every attribute as a String,
 * identifiers included, each behind a plain getter and setter pair. Because it is Serializable, an
 * instance can be placed whole in an Intent or Bundle extra.
 */
package com.tv.mitivi.modal;

import java.io.Serializable;

public class ChannelModel implements Serializable {

    /**
     * These fields are package-private and stay null until set, so each getter returns null until
     * its setter has run; no setter validates or converts its value.
     */
    String ch_name, url, category, language, source_type, ch_logo, sr_no, webChannelId, webSeriesId, type, episodeId;

    /**
     * sr_no is a String like the rest, so ordering by it compares text, not numbers, unless the
     * caller parses it.
     */
    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
        this.sr_no = sr_no;
    }

    public String getWebChannelId() {
        return webChannelId;
    }

    public void setWebChannelId(String webChannelId) {
        this.webChannelId = webChannelId;
    }

    public String getWebSeriesId() {
        return webSeriesId;
    }

    public void setWebSeriesId(String webSeriesId) {
        this.webSeriesId = webSeriesId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getCh_logo() {
        return ch_logo;
    }

    public void setCh_logo(String ch_logo) {
        this.ch_logo = ch_logo;
    }
}
