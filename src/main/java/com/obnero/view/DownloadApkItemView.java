/*
 * A horizontal list row that shows a downloaded APK's icon, name and file size beside an install
 * button. The constructor and setData both lead to the same build: init creates the children once,
 * for a record whose file exists, and update later refreshes their contents. Until an icon view
 * exists, update falls back to init. The button carries the current APK File as its tag and passes
 * clicks to a DownloadItemClickListener that holds this row.
 */
package com.obnero.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnero.task.DownloadRecord;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;

import java.io.File;
import java.text.DecimalFormat;

public class DownloadApkItemView extends LinearLayout {
    private DownloadRecord record;
    private File apkFile;
    private PackageManager packageManager;
    private DecimalFormat decimalFormat;
    private TextView titleView;

    private TextView sizeView;
    private TextView btn;
    private int color = 0xFFFF8402;
    private int colorpressed = 0xFF1ABF63;
    private ImageView ivicon;
    /**
     * Stored by setListener and not read anywhere in this class.
     */
    ClickListener listener;
    public DownloadApkItemView(Context context, DownloadRecord usage) {
        super(context);
        this.record = usage;
        init();
        Logger.log("new instance");
    }

    private void init() {
        // If the record is null or its file is missing, init returns before any child view is
        // created, so the row stays empty until update() builds it for a record whose file exists.
        if (record == null) {
            return;
        }
        apkFile = new File(record.filePath);
        if(!apkFile.exists())
            return;
        String appName=record.appName;
        // The prefix and the trailing M are literal text, and #.## keeps at most two decimals and
        // drops trailing zeros: 1,572,864 bytes prints 1.5M after the prefix, and 3,145,728 bytes
        // prints 3M.
        decimalFormat = new DecimalFormat("大小：#.##M");
        // The float cast keeps the fraction; with integer division, 1,572,864 / 1,048,576 would
        // give 1 instead of 1.5.
        String size = decimalFormat.format((float) apkFile.length() / (1024 * 1024));

        int padding = ActivityUtil.dpToPx(getContext(), 10);
        Bitmap bitmap= BitmapFactory.decodeFile(record.iconUrl);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        ivicon = new RoundImageView(getContext());
        if(bitmap!=null)
            ivicon.setImageBitmap(bitmap);

         LinearLayout layout = new LinearLayout(getContext());
         layout.setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(16);
        sizeView = new TextView(getContext());
         sizeView.setTextSize(12);
        titleView.setText(appName);
        sizeView.setText(size);
         layout.addView(titleView);
        LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.topMargin=ActivityUtil.dpToPx(getContext(),5);
         layout.addView(sizeView,params);

        btn=new TextView(getContext());
        btn.setText("安装");
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.WHITE);
        getbuttonbg();
        btn.setBackgroundDrawable(getbtndrawable());

        // Tagging the button with the file keeps the file reachable from the clicked view; update
        // replaces the tag whenever the record changes.
        btn.setTag(apkFile);
        btn.setOnClickListener(new DownloadItemClickListener(this));

        // Children in order: a 50x50 dp icon, then a text column with weight 1 and a 10 dp left
        // margin that takes the remaining width, then a fixed 60x33 dp button.
        LayoutParams params1 = new LayoutParams(ActivityUtil.dpToPx(getContext(),50), ActivityUtil.dpToPx(getContext(),50));
        addView(ivicon,params1);
         params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.leftMargin = ActivityUtil.dpToPx(getContext(), 10);

        addView(layout, params);
        params = new LayoutParams(ActivityUtil.dpToPx(getContext(), 60), ActivityUtil.dpToPx(getContext(), 33));
        addView(btn, params);
    }

    public void setData(DownloadRecord record)
    {
        this.record=record;
        update();
    }
    private void update()
    {
        Logger.log("update");
        // A null icon means init never finished building the row, because the record was null or
        // its file was missing. The full build is retried here instead of touching child views
        // that don't exist yet.
        if(ivicon==null)
        {
            init();
            return;
        }
        apkFile=new File(record.filePath);
        // If the new record's file is missing, the previous record's icon, text and tag stay on
        // screen.
        if(!apkFile.exists())
            return;
        Bitmap bitmap= BitmapFactory.decodeFile(record.iconUrl);
        if(bitmap!=null)
            ivicon.setImageBitmap(bitmap);
        titleView.setText(record.appName);
        // Reuses the format created in init, which is always set whenever ivicon is non-null.
        sizeView.setText(decimalFormat.format((float) apkFile.length() / (1024 * 1024)));

        btn.setTag(apkFile);
    }

    public void setListener(ClickListener listener)
    {
        this.listener=listener;
    }

    private Drawable getbuttonbg()
    {
        GradientDrawable drawable=new GradientDrawable();
        drawable.setCornerRadius(10f);
        drawable.setColor(colorpressed);
        return drawable;
    }
    private Drawable getbtndrawable() {
        // StateListDrawable uses the first state set that matches, so the pressed entry must come
        // before the enabled one. Otherwise a pressed, enabled button would keep its default
        // colour. Pressed draws color, and the enabled state draws colorpressed, both with 10 px
        // corners.
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setCornerRadius(10f);
        pressedDrawable.setColor(color);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(10f);
        defaultDrawable.setColor(colorpressed);
        drawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawable);
        return drawable;
    }

    public interface ClickListener{
        void onItemClick(View view);
    }
}
