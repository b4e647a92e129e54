/*
 * Downloads one URL into one file with an HTTP GET, run as a Runnable on DownloadManager's pool.
 * start reports finished at once when the target file already exists and otherwise submits the
 * task. download writes to a ".t" sibling, follows 301 and 302 by calling itself with the new URL,
 * renames the file on success and deletes the temporary file on failure. Listeners are called
 * synchronously on whichever thread changes the state.
 */
package com.obnero.task;

import com.obnero.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public final class DownloadTask implements Runnable {
    private File file;
    /**
     * A HashSet, so adding the same listener twice notifies it only once. Notification order is
     * not defined.
     */
    private Set<DownloadListener2> listeners = new HashSet<>();
    private int progress;
    /**
     * Stays 0 until the first state change. DownloadManager lets callers join a task only while
     * this is 1.
     */
    private int state;
    private int type = 0;
    private String url;
    /**
     * HttpURLConnection returns -1 when the length is unknown, and then no progress is reported.
     */
    private int contentLength;


    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final int getState() {
        return this.state;
    }

    // States: 1 = downloading, 2 = finished, 3 = failed; "finished" is re-announced even when unchanged
    private void setState(int state) {

        Logger.log("setState state!=this.state " + (state != this.state));
        // For example, the first start on an existing file goes from 0 to 2 and notifies. A later
        // start finds 2 == 2 and notifies again through the second branch.
        if (state != this.state) {
            this.state = state;
            for (DownloadListener2 listener : this.listeners) {
                listener.onStateChanged(this, state);
            }
        } else if (state == 2) {
            for (DownloadListener2 listener : this.listeners) {
                listener.onStateChanged(this, state);
            }
        }
    }

    private void setProgress(int progress) {
        if (progress != this.progress) {
            this.progress = progress;
            for (DownloadListener2 listener : this.listeners) {
                listener.onProgress(progress);
            }
        }
    }

    public final String getUrl() {
        return this.url;
    }

    public final File getFile() {
        return this.file;
    }

    public final void addListener(DownloadListener2 downloadListener) {
        if (downloadListener != null) {
            this.listeners.add(downloadListener);
        }
    }

    /**
     * When the file exists, listeners run right away on the caller's thread. Otherwise
     * DownloadManager.instance must already exist.
     */
    public final void start() {
        if (this.file.exists()) {
            setState(2);
        } else {
            DownloadManager.instance.submitTask(this);

        }
    }

    private void download() {
        File file = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // After a redirect the recursive call sets 1 again, which is unchanged and notifies no
            // one.
            setState(1);
            // Download into a ".t" temporary file, then rename it to the target
            file = new File(this.file.getParentFile(), this.file.getName() + ".t");
            fileOutputStream = new FileOutputStream(file);
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // Any 2xx status counts as success. Other codes besides 301 and 302, such as 307 or
            // 404, end in failure.
            if (String.valueOf(responseCode).startsWith("2")) {
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[4096];
                contentLength = httpURLConnection.getContentLength();
                int downloaded = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, and 0 is treated as the end as well.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    downloaded += read;
                    if (contentLength > 0) {
                        // Multiplying by 100L keeps the product in long arithmetic, since an int
                        // would overflow past about 21 MB. For example, 2,500,000 of 10,000,000
                        // bytes gives 25.
                        setProgress((int) ((downloaded * 100L) / contentLength));
                    }
                }
                fileOutputStream.close();
                inputStream.close();
                httpURLConnection.disconnect();
                switch (type) {
                    case 0:
                        file.renameTo(this.file);
                        break;
                    default:
                        file.renameTo(this.file);
                        break;
                }
                // Finished is announced only after the rename, so listeners see the final file
                // name.
                setState(2);
            } else if (responseCode == 302 || responseCode == 301) {
                // The Location header becomes the new URL. The recursive call reopens the same
                // temporary file, which truncates whatever the redirect response left.
                this.url = httpURLConnection.getHeaderField("location");
                httpURLConnection.disconnect();
                fileOutputStream.close();
                download();
            } else {
                setState(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setState(3);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // The temporary file is deleted only on failure. After success it has already been
            // renamed, and after a redirect the inner call has handled it.
            if (this.state == 3 && file != null) {
                file.delete();
            }
        }
    }

    @Override
    public final void run() {
        download();
    }
}
