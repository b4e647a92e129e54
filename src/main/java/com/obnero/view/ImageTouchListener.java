/*
 * Records each touch event's location on the given image view via TrackHelper, then returns false
 * so the event is not consumed and click handling still runs.
 */
package com.obnero.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obnero.http.TrackHelper;

/**
 * Api接口图片点击记录（计算点击坐标）监听器
 */
final class ImageTouchListener implements View.OnTouchListener {
	
	private ImageView imageView;
	
	ImageTouchListener(ImageView iv){
		this.imageView=iv;
											
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TrackHelper.recordClickLocation(imageView, event);		
		return false;
	}

}
