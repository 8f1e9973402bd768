/*
 * Holds ret, msg and a ContentBean wrapping one version string.
 */
package com.hc360.ruhexiu.api.bean;

public class VersionInfo {

    public String ret;
    public ContentBean content;
    public String msg;

    public static class ContentBean {
        public String version;
    }
}
