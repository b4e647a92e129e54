/*
 * RelativeLayout that logs each window visibility change, onDraw, dispatchDraw and postInvalidate
 * after the framework's own handling has run. The constructor is protected and the class is final,
 * so it can be built only from this package.
 */
package com.obnero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import com.obnero.util.Logger;

public final class DebugRelativeLayout extends RelativeLayout{

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		  super.onWindowVisibilityChanged(visibility);
		  Logger.log("CustomRelativeLayout onWindowVisibilityChanged");
	}
	
	@Override
	protected  void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 Logger.log("CustomRelativeLayout onDraw");  
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Logger.log("CustomRelativeLayout dispatchDraw");
    }
	
	@Override
	public void postInvalidate() {
	        super.postInvalidate();
	        Logger.log("CustomRelativeLayout postInvalidate");
	}	

	protected DebugRelativeLayout(Context context) {
		super(context);
	}
}
