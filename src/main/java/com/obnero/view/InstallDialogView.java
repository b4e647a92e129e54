package com.obnero.view;

import android.app.Dialog;
import android.content.Context;

import com.obnero.task.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog offering the downloaded APKs for install; its button listeners read these fields.
 */
final class InstallDialogView extends Dialog {
    Context ctx;
    List<File> apkfiles = new ArrayList<>();
    DownloadListener2 onCancelDialog;

    InstallDialogView(Context context) {
        super(context);
        this.ctx = context;
    }
}
