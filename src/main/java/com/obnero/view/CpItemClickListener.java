/*
 * Finds the clicked view's index among the direct children of cpView.adview and passes it to
 * onclickcp; a view not found there triggers nothing.
 */
package com.obnero.view;

import android.view.View;

final class CpItemClickListener implements View.OnClickListener{
	private  CpView cpView;
	CpItemClickListener(CpView xv) {
		this.cpView = xv;
	}
	@Override
	public void onClick(View item) {
		 int chidCount=cpView.adview.getChildCount();
		     for(int i=0;i<chidCount;i++)
		     {  
		    	 View itemview=cpView.adview.getChildAt(i);	    	
		    	 if(itemview==item){
		    		 cpView.onclickcp(i); 
		    		 break;
		    	 }	    	
		     }			
	}

}
