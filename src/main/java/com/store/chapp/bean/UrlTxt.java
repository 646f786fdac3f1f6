/*
 * Holds a url and a random string, together with a list of further UrlTxt entries, so one instance
 * can serve as a container for others of the same type.
 */
package com.store.chapp.bean;

import java.util.List;

public class UrlTxt {
    private List<UrlTxt> urlList;
    private String random;
    private String url;

    public List<UrlTxt> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<UrlTxt> urlList) {
        this.urlList = urlList;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
