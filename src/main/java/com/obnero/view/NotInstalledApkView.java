/*
 * Builds and shows a dialog that lists downloaded apps still waiting to be installed. show takes
 * the list and finds the top activity. It then creates a TransparentDialog that outside touches
 * cannot close, builds this view, registers it as AdManager's menu listener and sizes the dialog
 * to the screen. The constructor builds the content in code: a coloured title bar with a drawn
 * close cross, a notice line, a thin divider, and a ListView backed by DownloadListAdapter.
 * removeInstalledApk drops a package's row on the UI thread, and dismiss unregisters the menu
 * listener before closing the dialog.
 */
package com.obnero.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.download.DownloadListAdapter;
import com.obnero.task.DownloadRecord;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;
import com.obnero.witget.AdManager;

import java.util.List;

public final class NotInstalledApkView extends FrameLayout {
    private Activity activity;
    /**
     * Package-visible so RemoveApkTask can change rows; stays null when the view is built with an
     * empty list.
     */
    DownloadListAdapter adapter;
    private List<DownloadRecord> apkList = null;
    private Dialog dialog=null;//对话框容器
    private int backgroundColor=0xFF1ABF63;//设置背景颜色

    public void dismiss() {
         // Runs before the showing check, so the menu listener is cleared even when the dialog is
         // no longer showing.
         AdManager.getInstance(null).clearMenuListener();
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private NotInstalledApkView(final Activity activity, List<DownloadRecord> apkList, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.apkList = apkList;
        this.dialog = dialog;
        removeAllViews();
        Logger.log("not install apk size: " + (this.apkList == null ? 0 : this.apkList.size()));
        // With no records, the view stays empty and adapter stays null; show already returns false
        // in this case.
        if (this.apkList == null || this.apkList.size() == 0) {
            return;
        }
        int padding = dp(10);
        int tinyPadding = dp(7);
        setPadding(padding, padding, padding, padding);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        android.widget.FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(linearLayout, llParams);

        //标题，大标题栏部分
        LinearLayout titleLinearLayout = new LinearLayout(activity);
        titleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable titleDrawable = new GradientDrawable();
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded; the list background below rounds the bottom ones.
        float[] radius = {15f, 15f, 15f, 15f, 0f, 0f, 0, 0};//设置圆角弧度
        titleDrawable.setCornerRadii(radius);
        titleDrawable.setColor(backgroundColor); //设置颜色
        titleLinearLayout.setBackgroundDrawable(titleDrawable);
        LinearLayout.LayoutParams titleWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 大标题文字部分，第二级标题:
        TextView titleText = new TextView(activity);
        titleText.setPadding(padding/2 ,tinyPadding ,padding,tinyPadding );
        titleText.setText("\u68c0\u6d4b\u5230\u60a8\u5df2\u4e0b\u8f7d\u7684\u5e94\u7528\u9700\u8981\u5b89\u88c5");
        titleText.setTextSize(18.0f);
        titleText.setTextColor(Color.WHITE);

        // Zero width with weight 1 lets the title take all the room the close icon leaves.
        titleLinearLayout.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        //关闭按钮,第二级标题栏右侧
        ImageView closeIcon = new ImageView(activity);
        int iconDim = dp(16);
        // The close icon is drawn into a 16 dp square bitmap as two white diagonals 4 dp thick.
        Bitmap iconBitmap = Bitmap.createBitmap(iconDim, iconDim, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(dp(4));//叉描边宽度
        // 绘制一个 X
        canvas.drawLine(0, 0, iconDim, iconDim, paint);
        canvas.drawLine(iconDim, 0, 0, iconDim, paint);

        LinearLayout.LayoutParams closeIconParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        closeIconParams.gravity = Gravity.CENTER;
        int imgPadding = dp(10);
        // Horizontal padding of 10 dp widens the icon's touch area without enlarging the cross.
        closeIcon.setPadding(imgPadding, 0, imgPadding, 0);
        titleLinearLayout.addView(closeIcon, closeIconParams);
        closeIcon.setImageBitmap(iconBitmap);

        closeIcon.setClickable(true);
        closeIcon.setFocusable(true);
        closeIcon.setFocusableInTouchMode(false);
        closeIcon.setOnClickListener(new DismissClickListener(this));

        // Added before the notice, divider and list, so the title bar stays at the top of the
        // column.
        linearLayout.addView(titleLinearLayout, titleWrapParams);

        //第三层标题
        TextView infoText=new TextView(activity);
        infoText.setText("\u672a\u5b89\u88c5\u5e94\u7528\u5360\u7528\u8d44\u6e90\uff0c\u5efa\u8bae\u5b89\u88c5");
        infoText.setTextSize(15.0f);
        int textPadding = dp(5);
        infoText.setPadding(textPadding, textPadding, textPadding, textPadding);
        infoText.setTextColor(0xFF990000);
        infoText.setBackgroundColor(Color.WHITE);
        linearLayout.addView(infoText);


        //适配器部分
        ListView listView = new ListView(activity);
        adapter = new DownloadListAdapter(this.apkList);
        listView.setAdapter(adapter);

        listView.setDividerHeight(1);
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);

        GradientDrawable listViewBackDrawable = new GradientDrawable();
        float[] listViewRadius = {0f, 0f, 0f, 0f, 15f, 15f, 15f, 15f};//设置圆角弧度
        listViewBackDrawable.setCornerRadii(listViewRadius);
        listViewBackDrawable.setColor(Color.WHITE); //设置颜色
        listView.setBackgroundDrawable(listViewBackDrawable);

        // tinyPadding << 1 doubles 7 dp to 14 dp of bottom padding.
        listView.setPadding(0, 0, 0, tinyPadding << 1);

        LinearLayout.LayoutParams listLayoutParams;
        // As the last child and filling its parent, the list takes the height left under the
        // header rows.
        listLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        View splitDiv = new View(activity);
        splitDiv.setBackgroundColor(0xFFDDDDDD);
        // A 1-pixel-high divider between the notice and the list.
        linearLayout.addView(splitDiv, LinearLayout.LayoutParams.FILL_PARENT, 1);

        linearLayout.addView(listView, listLayoutParams);
    }
    /**
     * Converts dp to pixels for the hosting activity through ActivityUtil.dip2px.
     */
    private int dp(int dpVal) {
        return ActivityUtil.dip2px(activity, dpVal);
    }

    /**
     * Null or empty names are ignored; otherwise the row removal is posted to the activity's UI
     * thread because it changes the adapter.
     */
    public void removeInstalledApk(String packageName) {
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        activity.runOnUiThread(new RemoveApkTask(this,packageName));
    }

    /**
     * Returns false without showing anything for a null or empty list, or when there is no top
     * activity; otherwise it shows the dialog and returns true.
     */
    public static boolean show(final List<DownloadRecord> apkList) {
        if (apkList == null || apkList.size() == 0) {
            return false;
        }
        Activity activity = ActivityUtil.getTopActivity();
        if (activity == null) {
            return false;
        }
        Dialog dialog = new TransparentDialog(activity);
        // Outside touches are ignored and TransparentDialog makes Back do nothing, which leaves
        // the close cross to dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFeatureInt(Window.FEATURE_NO_TITLE, 1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final NotInstalledApkView toastView = new NotInstalledApkView(activity, apkList, dialog);
        // Registers the view with AdManager; dismiss clears this registration.
        AdManager.getInstance(null).setMenuListener(toastView);
    //下面调整对话框的大小
        int screenWidth = ActivityUtil.getScreenWidth(activity);//获取活动屏幕宽高
        int screenHeight = ActivityUtil.getScreenHeight(activity);
        int dialogWidth = 0;
        int dialogHeight = 0;
        // Landscape uses a square the size of the screen height; portrait uses the full width and
        // 1.2 × width for height, e.g. a 1080 × 1920 screen gives 1080 × 1296.
        if (screenWidth > screenHeight) {//比较哪个大
            dialogWidth = screenHeight;
            dialogHeight = screenHeight;
        } else {
            dialogWidth = screenWidth;
            dialogHeight = (int) (screenWidth * 1.2);
        }
        dialog.setContentView(toastView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));//调整好后加入对话框
        dialog.show();

        return true;
    }
}
