/*
 * Shows a non-cancelable dialog offering an app update described by a GameAppVersion, then
 * downloads the package with FileDownloader and hands the finished file to the installer. The
 * constructor normalizes the package URL on the version object and calls setupDialog to fill the
 * layout. A tap on the confirm button either asks for missing permissions or calls startDownload.
 * Download callbacks mirror progress into both the in-dialog progress bar and a system
 * notification, and on completion report through UpdateListener, install and dismiss. On error, a
 * forced update probes the URL on a background thread and restarts the download if it answers,
 * while an optional update offers a retry button.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.net.GameAppVersion;
import com.cw.sdklibrary.util.ActivityHolder;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.NotificationHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class CheckUpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the permission checks in onClick.
     */
    private Context context;
    private UpdateListener updateListener;

    TextView versionText;
    TextView describeText;
    TextView confirmButton;
    ProgressBar progressBar;
    ImageView closeButton;

    private BaseDownloadTask downloadTask;
    /**
     * Created on the first startDownload call and reused on later calls, so a retry keeps updating
     * the same notification object.
     */
    private NotificationHelper progressDialog;
    private Handler handler = new Handler();
    /**
     * Set by startDownload and cleared only in the error callback; the close button's message
     * depends on it.
     */
    private boolean downloading = false;
    /**
     * Starts at 1 and is overwritten with the id returned by downloadTask.start(); the pending
     * callback passes it to the notification.
     */
    private int downloadId = 1;
    /**
     * Built once per dialog from the clock at construction, as "cw" plus milliseconds plus ".apk",
     * so retries inside one dialog write to the same path while each new dialog gets a new file
     * name.
     */
    private String fileName = "cw" + System.currentTimeMillis() + ".apk";
    /**
     * Lies in the external Download folder, which is why onClick checks WRITE_EXTERNAL_STORAGE
     * before downloading.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/Download/" + fileName;
    /**
     * Static and filled once by the static block; onClick requests only the entries not yet
     * granted.
     */
    private static ArrayList<String> permissions = new ArrayList<>();
    private GameAppVersion appVersion;
    /**
     * Fallback package address the constructor puts in place when the given URL is empty or
     * doesn't contain "apk".
     */
    private String apkUrl = "https://sj.img4399.com/game_list/13/com.xh.ygbydr.m4399/game.v8011798.apk";

    static {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Rewrites the URL on the passed GameAppVersion in place, so the caller's object sees the
     * normalized value afterwards.
     */
    public CheckUpdateDialog(@NonNull Context context, @NonNull GameAppVersion version) {
        super(context);
        this.context = context;
        this.appVersion = version;
        if (TextUtils.isEmpty(this.appVersion.getUrl()) || !this.appVersion.getUrl().contains("apk")) {
            this.appVersion.setUrl(apkUrl);
        }
        // Packages are fetched over HTTPS only, so they can't be changed on the way.
        this.appVersion.setUrl(this.appVersion.getUrl().replaceFirst("^http://", "https://"));
        // Runs last so that the views exist and are filled before the caller can call show().
        setupDialog();
    }

    /**
     * Must run after setContentView, since findViewById searches the dialog's content view; both
     * buttons route to onClick, which dispatches on the view id.
     */
    private void bindViews() {
        versionText = findViewById(R.id.cwsdk_tv_version);
        describeText = findViewById(R.id.tv_describe);
        confirmButton = findViewById(R.id.tv_confirm);
        progressBar = findViewById(R.id.progress_bar);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    /**
     * Returns this so it can be chained after the constructor; a null listener is allowed because
     * every call site checks it.
     */
    public CheckUpdateDialog setUpdateListener(UpdateListener l) {
        updateListener = l;
        return this;
    }

    /**
     * Exactly one of the two views is visible: true shows the confirm button, and false shows the
     * progress bar.
     */
    private void showConfirmButton(boolean isShow) {
        confirmButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }


    private void setupDialog() {
        setContentView(R.layout.cwsdk_dialog_check_update);
        bindViews();
        // With cancel disabled, the back key and outside taps don't close the dialog; it closes
        // only through the close button, an empty URL or a completed download.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }

        // A force value of 1 hides the close button, so the user has no way to skip the update
        // from this dialog.
        closeButton.setVisibility(appVersion.getForce() == 1 ? View.GONE : View.VISIBLE);
        String desc = "";
        if (!TextUtils.isEmpty(appVersion.getDescr())) {
            // A TextView shows plain text, so both break tags become newlines; for example, "Fix
            // A<br>Fix B" is shown on two lines.
            desc = appVersion.getDescr().replaceAll("<br/>", "\n").replaceAll("<br>", "\n");
        }
        describeText.setText(desc);
        versionText.setText("V " + appVersion.getVersionName());
        showConfirmButton(true);
        progressBar.setProgress(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) { // 下载或重新下载
            // Only the storage permission decides the branch, but the request then covers every
            // listed permission not yet granted, such as phone state too.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                final ArrayList<String> lackedPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        lackedPermissions.add(permission);
                    }
                }
                DebugLog.logDebug("DialogCheckUpdate requestPermission");
                ToastUtils.showShort("我们需要相关权限，才能进行更新操作");
                // When no current activity is held, only the toast appears and nothing is
                // requested; the user must tap again.
                final Activity activity = ActivityHolder.getCurrentActivity();
                if (null != activity) {
                    // The request is posted one second later on the handler. This dialog never
                    // receives the permission result, so the next tap re-checks the permission and
                    // then downloads.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String[] reqArr = new String[lackedPermissions.size()];
                            for (int i = 0; i < lackedPermissions.size(); i++) {
                                reqArr[i] = lackedPermissions.get(i);
                            }
                            ActivityCompat.requestPermissions(activity, reqArr, 2);
                        }
                    }, 1000);
                }
            } else {
                // An empty URL is reported through onMessage and the dialog closes without
                // downloading.
                if (TextUtils.isEmpty(appVersion.getUrl())) {
                    if (updateListener != null) {
                        updateListener.onMessage("下载地址为空");
                    }
                    dismiss();
                    return;
                }

                startDownload();
            }
        } else if (id == R.id.iv_close) {
            // Dismissing doesn't pause the task, so a running download continues and still
            // installs on completion; the message tells the two cases apart by the downloading
            // flag.
            if (updateListener != null) {
                if (downloading) {
                    updateListener.onMessage("进入后台更新");
                } else {
                    updateListener.onMessage("取消更新");
                }
            }
            dismiss();
        }
    }

    /**
     * Called from the confirm button and from the forced-update retry. Each call builds a new task
     * for the same URL and filePath and switches the dialog to the progress bar.
     */
    private void startDownload() {
        downloading = true;
        showConfirmButton(false);
        final String appName = ActivityHolder.getAppName(getContext());
        if (null == progressDialog) {
            progressDialog = NotificationHelper.getInstance()
                    .setTitle(appName + " 正在下载")
                    .setProgress(0)
                    .setDescription("0%");
        }

        String url = appVersion.getUrl();
        DebugLog.logDebug("downloadApp url " + url);

        // FileDownloader is asked for about 300 progress callbacks over the whole download and a
        // speed update at most every 400 ms.
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() { //监听回调

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        progressDialog.setNotificationId(downloadId).show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25; the int cast
                        // truncates, so 99.9 shows as 99. An unknown total (0 or less) shows 0
                        // instead of dividing by it.
                        int progress = totalBytes > 0 ? (int) ((double) soFarBytes / totalBytes * 100) : 0;
                        progressDialog.setProgress(progress).setDescription(progress + "%").show();
                        progressBar.setProgress(progress);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        progressDialog.setProgress(100).setDescription("100%").setTitle(appName + " 下载完成").show();
                        progressBar.setProgress(100);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progressDialog.setProgress(100).setDescription("100%").setTitle(appName + " 下载完成").show();
                        if (updateListener != null) {
                            updateListener.onComplete();
                        }
                        ActivityHolder.installApk(task.getPath());
                        dismiss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, final Throwable e) {
                        downloading = false;
                        if (appVersion.getForce() == 1) {
                            DebugLog.logDebug("downloadApp error " + e.getMessage());

                            // Retry the download if the URL is still reachable
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean reachable = false;
                                    HttpURLConnection conn = null;
                                    try {
                                        URL urlObject = new URL(appVersion.getUrl());
                                        conn = (HttpURLConnection) urlObject.openConnection();
                                        conn.setUseCaches(false);
                                        conn.setInstanceFollowRedirects(true);
                                        // One-second connect and read timeouts keep a dead server
                                        // from delaying the outcome for long.
                                        conn.setConnectTimeout(1000);
                                        conn.setReadTimeout(1000);
                                        try {
                                            // A failed connect is swallowed here; getResponseCode
                                            // then tries to connect itself, and if that throws,
                                            // the outer catch leaves reachable false.
                                            conn.connect();
                                        } catch (Exception ex) {

                                        }
                                        int code = conn.getResponseCode();
                                        // Any status from 100 to 399 counts as reachable after
                                        // redirects are followed; for example, 200 triggers a
                                        // retry, while 404 or 500 shows the error.
                                        if (code >= 100 && code < 400) {
                                            reachable = true;
                                        }
                                    } catch (Exception ex) {

                                    } finally {
                                        if (conn != null) {
                                            conn.disconnect();
                                        }
                                    }
                                    final boolean retry = reachable;
                                    // The outcome is handed to the handler, which runs on the
                                    // looper of the thread that built the dialog, because
                                    // startDownload and the toasts touch views.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (retry) {
                                                // The retry restarts the whole download, and any
                                                // further error repeats this probe.
                                                startDownload();
                                                return;
                                            }
                                            // Long messages are cut to their first 24 characters;
                                            // for example, a 40-character message shows only its
                                            // first 24.
                                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().length() >= 24) {
                                                ToastUtils.showShort(e.getMessage().substring(0, 24));
                                            } else {
                                                ToastUtils.showShort(e.getMessage());
                                            }
                                            showConfirmButton(true);
                                            if (updateListener != null) {
                                                updateListener.onError(e.getMessage());
                                            }
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().length() >= 24) {
                                ToastUtils.showShort("下载失败 " + e.getMessage().substring(0, 24));
                            } else {
                                ToastUtils.showShort("下载失败 " + e.getMessage());
                            }
                            // For an optional update, the confirm button is relabeled as a
                            // re-download and shown again; tapping it runs startDownload afresh on
                            // the same path.
                            confirmButton.setText("重新下载");

                            showConfirmButton(true);
                            if (updateListener != null) {
                                updateListener.onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });

        downloadId = downloadTask.start();
    }

    /**
     * Receives the outcome of the dialog: onComplete just before installation, onError with the
     * exception message, and onMessage for status texts such as an empty URL, a cancel or a
     * download continuing in the background.
     */
    public interface UpdateListener {

        void onComplete();

        void onError(String msg);

        void onMessage(String msg);
    }

}
