/*
 * Dialog that ignores the Back key by overriding onBackPressed with an empty body.
 */
package com.obnero.view;

import android.app.Dialog;
import android.content.Context;

final class TransparentDialog extends Dialog {

	TransparentDialog(Context context) {
		super(context);
	}
	
	@Override
    public void onBackPressed() {
        // do nothing.
    }
}
