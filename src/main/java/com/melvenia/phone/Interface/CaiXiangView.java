package com.melvenia.phone.Interface;

import android.widget.SlidingDrawer;

import com.melvenia.control.bean.CaiXiangShowingObject;

/**
 * @ClassName: CaiXiangView
 * @Description: 来去电内部view接口
 */
public interface CaiXiangView {
	/** 开始彩像播放
	 * @Title: caiXiangPlay
	 * @param object
	 * @return void 返回类型
	 * @throws
	 */
	public void caiXiangPlay(CaiXiangShowingObject object);
	
	/**初始化和弹出彩像的view
	 * @Title: initView 
	 * @param control  彩像控制View
	 * @param phoneNumber 弹出到来去电上的号码
	 * @return void
	 * @throws
	 */
	public void initView(PlaybackControl control,String phoneNumber);
	
	/** 获取slidingDrawer
	 * @Title: getSlidingDrawer 
	 * @return
	 * @return SlidingDrawer
	 * @throws
	 */
	public SlidingDrawer getSlidingDrawer();
}
