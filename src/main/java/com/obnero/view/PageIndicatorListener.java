/*
 * Updates a row of page indicators when AutoScrollLayout selects a page: the child at the selected
 * position gets one background colour and all other children another, so indicator i marks page i.
 */
package com.obnero.view;

import android.view.View;
import android.widget.LinearLayout;

final class PageIndicatorListener implements AutoScrollLayout.OnPageChangeListener {
	private LinearLayout indicatorLayout;
	PageIndicatorListener(LinearLayout il) {
		this.indicatorLayout = il;
	}
	@Override
	public void onPageSelected(int position) {
		// 更新页码指示器
		int count= indicatorLayout.getChildCount();
		for(int i=0;i<count;i++){
			if(i==position){
				View v=indicatorLayout.getChildAt(i);
				v.setBackgroundColor(0xFFFFFFFF);	
			}else{
				indicatorLayout.getChildAt(i).setBackgroundColor(0xFF888888);
			}
		}		
  }

}
