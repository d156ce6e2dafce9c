package com.melvenia.phone.Interface;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;

/** 标准彩像Player接口
 * @ClassName: CaiXiangPlayer
 */
public interface CaiXiangPlayer {
	/** 播放彩像
	 * @Title: caiXiangPlay 
	 * @param object
	 * @return void
	 * @throws
	 */
	public void caiXiangPlay(CaiXiangShowingObject object);
	
	/** 播放本机彩像
	 * @Title: caiXiangPlay 
	 * @param object
	 * @param control
	 * @return void
	 * @throws
	 */
	public void caiXiangPlay(CaiXiangShowingObject object, PlaybackControl control);
	
	/** 播放彩像联系人
	 * @Title: caiXiangPlay 
	 * @param info
	 * @return void
	 * @throws
	 */
	public void caiXiangPlay(ContactInfo info);
	
	/** 播放彩像电话号码
	 * @Title: caiXiangPlay 
	 * @param phoneNumber
	 * @return void
	 * @throws
	 */
	public void caiXiangPlay(String phoneNumber);
}
