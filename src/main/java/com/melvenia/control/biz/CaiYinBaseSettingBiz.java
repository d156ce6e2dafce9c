/*
 * Acts as a pass-through facade over CaiXiangSettingManager for stored app settings such as login
 * details, first-run and guide flags, display mode, server address and default URLs. Each method
 * calls the manager method of the same name with the same arguments and returns its result
 * unchanged, with no caching or checks here. Flag setters take String values while the matching
 * getters return Boolean, so the manager does the conversion between stored text and flags.
 */
package com.melvenia.control.biz;

import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.logic.CaiXiangSettingManager;

/**
 * 全局保存的参数从这里进，这个类用于保存和获取
 */
public class CaiYinBaseSettingBiz {

	/**
	 * Created once in the constructor and used by every method. It must stay non-null, or every
	 * call fails.
	 */
	CaiXiangSettingManager settingLogic;

	/**
	 * Each biz instance builds its own manager from the given Context.
	 */
	public CaiYinBaseSettingBiz(Context context) {
		settingLogic = new CaiXiangSettingManager(context);
	}

	/**
	 * 获取彩印基础参数
	 * 
	 * @return
	 */
	public CaiXiangSetting getCaiXiangSetting() {
		// Returns the manager's CaiXiangSetting object as it comes, without copying it here.
		return settingLogic.getCaiXiangSetting();
	}

	/**
	 * 设置登录的基础配置
	 * 
	 * @param login_type
	 * @param phoneNum
	 * @param password
	 * @param savelogin
	 */
	public void setLoginSetting(int login_type, String phoneNum, String password,
			String savelogin, String f_clientId, String f_clientKey) {
		// 储存参数
		settingLogic.setLoginSetting(login_type, phoneNum, password, savelogin,
				f_clientId, f_clientKey);
	}

	/**
	 * 是否是第一次进入
	 * 
	 * @return
	 */
	public Boolean loadFirstTimeEnter() {
		// Returns the Boolean wrapper from the manager unchanged. Callers that unbox it rely on
		// the manager's result.
		return settingLogic.loadFirstTimeEnter();
	}

	/**
	 * 放入是否第一次进入彩印的参数
	 * 
	 * @param isfirst
	 */
	public void saveFirstTimeEnter(String isfirst) {
		// The first-run flag is written as a String and read back as a Boolean through
		// loadFirstTimeEnter.
		settingLogic.saveFirstTimeEnter(isfirst);
	}

	/**
	 * 通话后是否显示保存
	 * 
	 * @return
	 */
	public Boolean getAfterCalling() {
		return settingLogic.getAfterCalling();
	}

	/**
	 * 保存通话后是否显示保存
	 * 
	 * @param afterCalling
	 */
	public void setAfterCalling(String afterCalling) {
		// This and the other String flag setters pass the text through untouched, with no check
		// that it is a valid flag.
		settingLogic.setAfterCalling(afterCalling);
	}

	/**
	 * 是否直接打开联系人界面
	 * 
	 * @return
	 */
	public Boolean getContactui() {
		return settingLogic.getContactui();
	}

	/**
	 * 保存直接进入联系人界面
	 * 
	 * @param contactui
	 */
	public void setContactui(String contactui) {
		settingLogic.setContactui(contactui);
	}

	/**
	 * 是否保存登录数据
	 * 
	 * @return
	 */
	public Boolean getSavelogin() {
		return settingLogic.getSavelogin();
	}

	public void setSavelogin(String savelogin) {
		// The savelogin value can also be written through setLoginSetting, which forwards it with
		// the other login fields.
		settingLogic.setSavelogin(savelogin);
	}

	public Boolean getGalleryguide() {
		return settingLogic.getGalleryguide();
	}
	
	public void setGalleryguide(String galleryguide) {
		settingLogic.setGalleryguide(galleryguide);
	}

	/** 是否已更新过联系人 */
	public Boolean getIsUpdateContact() {
		// Read and write pair for the contact-update flag, forwarded like the others.
		return settingLogic.getIsUpdateContact();
	}
	
	public void setIsUpdateContact(String isUpdateContact){
		settingLogic.setIsUpdateContact(isUpdateContact);
	}

	/**
	 * Its setter, setTryLuck, sits below the ShowRing pair.
	 */
	public Boolean getTryLuck() {
		return settingLogic.getTryLuck();
	}

	/**
	 * 是否展示电音彩管理的提示
	 * @param showRing
	 */
	public void setShowRing(String showRing) {
		// Stores the prompt flag as text, and getShowRing returns it as a Boolean.
		settingLogic.setShowRing(showRing);
	}
	/**
	 * 是否展示电音彩管理的提示
	 * @return
	 */
	public Boolean getShowRing() {
		return settingLogic.getShowRing();
	}

	public void setTryLuck(String tryluck) {
		settingLogic.setTryLuck(tryluck);
	}

	/**
	 * 设置快捷绑定是否被取消
	 * 
	 * @param isbind
	 */
	public void setShortBind(String isbind) {
		// The String passed here is what getShortBind later reads back as a Boolean.
		settingLogic.setShortBind(isbind);
	}

	/**
	 * 获取快捷绑定设置
	 * 
	 * @return
	 */
	public Boolean getShortBind() {
		return settingLogic.getShortBind();
	}

	public void setWoYaoXiu(String isxiu) {
		settingLogic.setWoYaoXiu(isxiu);
	}

	public Boolean getWoYaoXiu() {
		return settingLogic.getWoYaoXiu();
	}

	public void setSendcaiman(String issend) {
		settingLogic.setSendcaiman(issend);
	}

	public Boolean getSendcaiman() {
		return settingLogic.getSendcaiman();
	}

	/**
	 * 返回所选择的模式参数
	 * 
	 * @return
	 */
	public String getMode() {
		// Mode is kept as a String both ways, so any value the caller passes in is returned later.
		return settingLogic.getMode();
	}

	/**
	 * 设置模式参数
	 * 
	 * @param mode
	 */
	public void setMode(String mode) {
		settingLogic.setMode(mode);
	}

	/**
	 * 获取电话号码
	 * 
	 * @return
	 */
	public String getPhone_num() {
		return settingLogic.getPhone_num();
	}

	/**
	 * 设置本地的电话号码
	 * 
	 * @param phone_num
	 */
	public void setPhone_num(String phone_num) {
		// The phone number can also be set through setLoginSetting along with the password.
		settingLogic.setPhone_num(phone_num);
	}

	/**
	 * 获取保存的密码
	 * 
	 * @return
	 */
	public String getPassword() {
		return settingLogic.getPassword();
	}

	/**
	 * 设置密码参数
	 * 
	 * @param password
	 */
	public void setPassword(String password) {
		// The password is forwarded to the manager as given, with no change in this class.
		settingLogic.setPassword(password);
	}

	public Boolean getIsMatch() {
		return settingLogic.getIsMatch();
	}

	public void setIsMatch(String isMatch) {
		settingLogic.setIsMatch(isMatch);
	}

	/**
	 * 获取更新模式
	 * 
	 * @return
	 */
	public String getUpdatemode() {
		// The update mode is stored and read back as a String, unlike the Boolean flags.
		return settingLogic.getUpdatemode();
	}

	public void setUpdatemode(String updatemode) {
		settingLogic.setUpdatemode(updatemode);
	}

	public String getLoginmode() {
		return settingLogic.getLoginmode();
	}

	public void setLoginmode(String loginmode) {
		settingLogic.setLoginmode(loginmode);
	}

	public Boolean getGuidemask() {
		return settingLogic.getGuidemask();
	}

	public void setGuidemask(String guidemask) {
		settingLogic.setGuidemask(guidemask);
	}

	public Boolean getShowstyle() {
		return settingLogic.getShowstyle();
	}

	public void setShowstyle(String showstyle) {
		settingLogic.setShowstyle(showstyle);
	}

	/**
	 * Username and signname are kept as plain Strings both ways.
	 */
	public String getUsername() {
		return settingLogic.getUsername();
	}

	public void setUsername(String username) {
		settingLogic.setUsername(username);
	}

	public String getSignname() {
		return settingLogic.getSignname();
	}

	public void setSignname(String signname) {
		settingLogic.setSignname(signname);
	}

	/**
	 * The member flags follow the same String-in, Boolean-out pattern.
	 */
	public Boolean getMember() {
		return settingLogic.getMember();
	}

	public void setMember(String member) {
		settingLogic.setMember(member);
	}

	public Boolean getTrimMember() {
		return settingLogic.getTrimMember();
	}

	public void setTrimMember(String trimMember) {
		settingLogic.setTrimMember(trimMember);
	}

	/**
	 * The DIY path is forwarded as a String, with no path check here.
	 */
	public String getDiyPath() {
		return settingLogic.getDiyPath();
	}

	public void setDiyPath(String diyPath) {
		settingLogic.setDiyPath(diyPath);
	}

	/**
	 * 取到系统url地址
	 * @return
	 */
	public String getDefaultSystemUrl() {
		// The system URL, system content ID and default URL each have their own getter and setter,
		// all forwarded unchanged.
		return settingLogic.getDefaultSystemUrl();
	}

	/**
	 * 保存系统url地址
	 * @param defaultSystemUrl
	 */
	public void setDefaultSystemUrl(String defaultSystemUrl) {
		settingLogic.setDefaultSystemUrl(defaultSystemUrl);
	}

	/**
	 * 获取系统默认的contentid
	 * @return
	 */
	public String getDefaultSystemContentID() {
		return settingLogic.getDefaultSystemContentID();
	}

	/**
	 * 保存系统默认的contentid
	 * @param defaultSystemContentID
	 */
	public void setDefaultSystemContentID(String defaultSystemContentID) {
		settingLogic.setDefaultSystemContentID(defaultSystemContentID);
	}

	/**
	 * 获取默认url
	 * @return
	 */
	public String getDefaultUrl() {
		return settingLogic.getDefaultUrl();
	}

	/**
	 * 保存默认url
	 * @param defaultUrl
	 */
	public void setDefaultUrl(String defaultUrl) {
		settingLogic.setDefaultUrl(defaultUrl);
	}
	
	/**
	 * 获取服务器地址选择状态
	 * @return
	 */
	public int getServerAddress(){
		// Returns an int, while setServerAddress takes a String, so the manager turns the stored
		// text into the selection number.
		return settingLogic.getServerAddress();
	}
	
	public void setServerAddress(String serverAddress){
		settingLogic.setServerAddress(serverAddress);
	}

}
