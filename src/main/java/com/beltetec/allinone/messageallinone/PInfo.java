/*
 * Mutable holder, filled through setters, for what the package manager reports about one installed
 * package: label, package name, version name and code, and icon. Only the label, package name and
 * icon have getters.
 */
package com.beltetec.allinone.messageallinone;

import android.graphics.drawable.Drawable;

/**
 * What the package manager tells of one installed package.
 */
public class PInfo {
    private String appname;
    private String pname;
    private String versionName;
    private int versionCode;
    private Drawable icon;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
