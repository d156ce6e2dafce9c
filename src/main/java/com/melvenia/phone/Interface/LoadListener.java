/*
 * Callback pair telling a caller that loading failed or finished.
 */
package com.melvenia.phone.Interface;

public interface LoadListener  {
	
	public void loadError();
	public void loadFinish();
	
}
