/*
 * Mirrors the server's JSON: code and data at the top, data.apps as the list, and each app with a
 * package name and title, which Gson fills into the private fields by name.
 */
package com.mobile.vid.bean;

import java.util.List;

/**
 * The app server's answer to a top app list request, as Gson reads it.
 */
public class AppInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null if the answer carries no apps field, since Gson leaves missing fields at
         * their defaults.
         */
        private List<AppsBean> apps;

        public List<AppsBean> getApps() {
            return apps;
        }

        public static class AppsBean {

            private String packageName;
            private String title;

            public String getPackageName() {
                return packageName;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
