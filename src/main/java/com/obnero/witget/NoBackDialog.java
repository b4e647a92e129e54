package com.obnero.witget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that stays open when back is pressed, so it can only be dismissed from code.
 */
final class NoBackDialog extends Dialog {

    NoBackDialog(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        // the back key does not close this dialog
    }
}
