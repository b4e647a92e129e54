/*
 * Maps URLs to files inside a single download directory. The app-specific external "dd" directory
 * is used when init could create it; otherwise a "dd" folder at the external storage root is used.
 * init must run before the first lookup for the app-specific directory to be chosen.
 */
package com.obnero.task;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obnero.util.HashUtil;
import com.obnero.util.Logger;

import java.io.File;

public final class DownloadStorage {
    private static File mRoot;
    private static String DIR_NAME = "dd";

    public static void init(Context context) {
        mRoot = context.getExternalFilesDir(DIR_NAME);
        if (mRoot != null && !mRoot.exists()) {
            mRoot.mkdirs();
        }
        // mkdirs can fail. Resetting to null then makes getRootDir use the fallback directory.
        if (mRoot != null && !mRoot.exists()) {
            mRoot = null;
        }

    }

    private static File getRootDir() {
        Logger.log("downloadapk getrootdir mRoot " + mRoot);
        if (mRoot != null) {
            return mRoot;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory, DIR_NAME);
        if (!file.exists()) {
            file.mkdir();
        }

        return file;
    }

    private static String extractFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static File getApkFile(String url) {
        String fileName;
        File rootDir = getRootDir();
        if (url == null) {
            url = "";
        }
        url = extractFileName(url);
        // Names over 128 characters become their String hashCode, which can be negative, for
        // example "-1234567".
        if (url.length() > 128) {
            url = "" + url.hashCode();
        }

        // The check matches "apk" anywhere in the name, so "myapk.zip" stays as it is while "game"
        // becomes "game.apk".
        fileName = url.contains("apk") ? url : url + ".apk";

        return new File(rootDir, fileName);
    }

    /**
     * An empty or slash-terminated URL yields an empty name, so the returned File is the root
     * directory itself.
     */
    public static File getPlainFile(String url) {
        File rootDir = getRootDir();
        if (url == null) {
            url = "";
        }
        return new File(rootDir, extractFileName(url));
    }

    /**
     * The file is named by HashUtil.hash of the whole URL.
     */
    public static File getHashedFile(String url) {
        return new File(getRootDir(), HashUtil.hash(url));
    }


}
