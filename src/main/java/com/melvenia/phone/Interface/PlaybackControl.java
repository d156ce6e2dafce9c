package com.melvenia.phone.Interface;

/**
 * Boolean return types can be null, so unbox isShown and isLoading with care.
 */
public interface PlaybackControl {
	/** 是否展开控制框
	 * @Title: isShown 
	 * @return
	 * @return Boolean
	 * @throws
	 */
	public Boolean isShown();
	
	/** 设置控制框显示
	 * @Title: setShown 
	 * @param isShow
	 * @return void
	 * @throws
	 */
	public void setShown(Boolean isShow);
	
	/** 关闭全部界面
	 * @Title: close 
	 * @return void
	 * @throws
	 */
	public void close();
	
	/**是否正等待加载彩像
	 * @Title: isLoading 
	 * @return
	 * @return Boolean
	 * @throws
	 */
	public Boolean isLoading();
	
	public void setSize(int x,int y);
}
