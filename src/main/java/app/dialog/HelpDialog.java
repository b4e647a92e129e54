/*
 * Shows a centered help dialog on a transparent background with a title, a description and one
 * button. The button notifies a ConfirmListener, when one is set, and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cw.sdklibrary.R;

public class HelpDialog extends Dialog implements View.OnClickListener {
    TextView titleText;
    TextView describeText;
    private ConfirmListener listener;
    private String title;
    private CharSequence describe;

    private void initView() {
        titleText = findViewById(R.id.cw_tv_title);
        describeText = findViewById(R.id.cw_tv_describe);
        findViewById(R.id.cwsdk_tv_button).setOnClickListener(this);
    }

    /**
     * Content and views are set up in the constructor, so setTitle and setDescribe can be called
     * right after construction.
     */
    public HelpDialog(Context context) {
        super(context);
        initWindow();
    }

    /**
     * This String overload writes into the layout's title view, not the window title, and returns
     * this for chaining.
     */
    public HelpDialog setTitle(String title) {
        this.title = title;
        titleText.setText(title);
        return this;
    }

    public HelpDialog setDescribe(CharSequence describe) {
        this.describe = describe;
        describeText.setText(describe);
        return this;
    }

    private void initWindow() {
        setContentView(R.layout.cwsdk_dialog_help);
        initView();
        if (getWindow() != null) {
            //设置背景全透明
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //获取当前Activity所在的窗体
            Window dialogWindow = getWindow();
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            //设置窗口宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // The button is the only view wired to this handler; it confirms and then dismisses.
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
