package com.melvenia.phone.Interface;

/**
 * @ClassName: PlayerListener
 * @Description: Player监听接口
 */
public interface PlayerListener 
{
	/**
	 * Implementers must keep the exact names clickHoneKey and onPalyError to override them.
	 */
	public void clickHoneKey();
	
	/**结束播放监听
	 * @Title: onCompletion 
	 * @return void 返回类型
	 * @throws
	 */
	public void onCompletion();
	/**异常监听
	 * @Title: onPalyError 
	 * @return void 返回类型
	 * @throws
	 */
	public void onPalyError();
}
