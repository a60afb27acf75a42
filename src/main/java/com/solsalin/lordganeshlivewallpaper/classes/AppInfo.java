/*
 * Immutable value holder, filled once through the constructor and read through three getters.
 */
package com.solsalin.lordganeshlivewallpaper.classes;

/**
 * One promoted app of the own-ads list: its name, store link and icon address.
 */
public class AppInfo {
    private final String app_name;
    private final String app_url;
    private final String app_icon;

    /**
     * Values are stored exactly as given, with no checks.
     */
    public AppInfo(String app_name, String app_url, String app_icon) {
        this.app_name = app_name;
        this.app_url = app_url;
        this.app_icon = app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getApp_icon() {
        return app_icon;
    }
}
