/*
 * Plain holder for one row of the download table. The full constructor always starts a record in
 * state 1 (downloading), while the empty one is filled field by field from query rows.
 */
package com.obnero.task;

public final class DownloadRecord {
    public String appName;
    public String description;
    public String filePath;
    /**
     * DownloadManager.downloadApk fills this with a local file path, not a URL.
     */
    public String iconUrl;
    public String packageName;
    public int state;
    public String url;

    public DownloadRecord() {
    }

    public DownloadRecord(String url, String filePath, String iconUrl, String appName, String description, String packageName) {
        this.url = url;
        this.filePath = filePath;
        this.state = 1;
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.description = description;
        this.packageName = packageName;
    }
}
