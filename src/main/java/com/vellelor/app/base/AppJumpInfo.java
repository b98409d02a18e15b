/*
 * Holds two public strings, show and url, each also returned by its getter.
 */
package com.vellelor.app.base;

public class AppJumpInfo {

    public String show;
    public String url;

    public String getShow() {
        return show;
    }

    public String getUrl() {
        return url;
    }
}
