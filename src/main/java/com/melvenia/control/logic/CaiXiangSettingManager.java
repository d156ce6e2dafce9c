/*
 * Keeps one persisted settings record and exposes each of its columns as a separate typed get or
 * set method. Every access goes through getCaiXiangSetting, which reads all rows and takes the
 * first. Each getter turns that row's string field into a Boolean, String or int, and falls back
 * to a fixed default when the row is missing, the field is null or empty, or the read throws. Each
 * setter is a read-modify-write: it loads the row, changes one field, and then either writes the
 * whole object back with updateSetting or, when no row exists, inserts a new object with only that
 * field set. Nothing is cached between calls, so every getter runs a fresh query.
 */
package com.melvenia.control.logic;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.database.Impl.CaiXiangSettingStrategy;
import com.melvenia.control.database.SettingDBContext;

import java.util.ArrayList;

public class CaiXiangSettingManager {
	/**
	 * Held only to build a new CaiXiangSettingStrategy on each database call; no connection or row
	 * object is kept between calls.
	 */
	Context context;

	/**
	 * Only stores the context; no database work happens until a getter or setter runs.
	 */
	public CaiXiangSettingManager(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Builds a new strategy and SettingDBContext on each call and queries with no filter. Returns
	 * the first row, or null when the list is null or empty or any exception occurs. The catch is
	 * silent, so a failed read looks the same as an empty table. Callers treat both cases as "no
	 * row yet".
	 */
	public CaiXiangSetting getCaiXiangSetting(){
		CaiXiangSetting mCaiXiangSetting = null;
		try{
		CaiXiangSettingStrategy  mCaiXiangSettingStrategy = new CaiXiangSettingStrategy(context);
		SettingDBContext<CaiXiangSetting> mCaiXiangSettingDBContext = new SettingDBContext<CaiXiangSetting>(mCaiXiangSettingStrategy);
		// A null selection and null arguments mean no row filter. If several rows exist, only
		// index 0 is used by every method here.
		ArrayList<CaiXiangSetting> mCaiXiangSetting_list = mCaiXiangSettingDBContext.getListByFilter(null, null);
		
			// Both checks are needed: a null list and an empty list both leave the result null,
			// which sends setters down the insert path.
			if(mCaiXiangSetting_list!=null&&mCaiXiangSetting_list.size()>0){
				mCaiXiangSetting = mCaiXiangSetting_list.get(0);
			}
		}catch (Exception e) {
		}
		// Returns null both for "no row" and for a swallowed exception, so a setter that hits a
		// read failure will insert rather than update.
		return mCaiXiangSetting;
	}
	
	/**
	 * Writes six login fields in one read and one write, instead of six separate round trips
	 * through the single-field setters. Any exception, from the read or from the write, is
	 * swallowed with no trace printed.
	 */
	public void setLoginSetting(int login_type,String phoneNum,String password,String savelogin,String f_clientId,String f_clientKey){
		try{
			CaiXiangSetting caixiangSettingObject =getCaiXiangSetting();
			if(caixiangSettingObject != null){
				// The int type is stored as its decimal string, for example login_type 2 becomes
				// "2". getMode later returns it unchanged. This fills the mode column, not
				// loginmode.
				caixiangSettingObject.setMode(login_type+"");
				caixiangSettingObject.setPhone_num(phoneNum);
				caixiangSettingObject.setPassword(password);
				caixiangSettingObject.setSavelogin(savelogin);
				caixiangSettingObject.setClientid(f_clientId);
				caixiangSettingObject.setClientKey(f_clientKey);
				
				// An existing row is written back whole, so the other columns keep the values just
				// read from it.
				updateSetting(caixiangSettingObject);
			}else{
				// On a fresh object only these six fields are set; every other column gets
				// whatever a new CaiXiangSetting holds.
				caixiangSettingObject = new CaiXiangSetting();
				caixiangSettingObject.setMode(login_type+"");
				caixiangSettingObject.setPhone_num(phoneNum);
				caixiangSettingObject.setPassword(password);
				caixiangSettingObject.setSavelogin(savelogin);
				caixiangSettingObject.setClientid(f_clientId);
				caixiangSettingObject.setClientKey(f_clientKey);
				
				insertSetting(caixiangSettingObject);
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Same read-then-update-or-insert shape as setLoginSetting, limited to the client id and key.
	 * Failures are swallowed silently.
	 */
	public void setClientInfo(String clientId,String clientKey){
		try{
			CaiXiangSetting caixiangSettingObject =getCaiXiangSetting();
			if(caixiangSettingObject != null){
				caixiangSettingObject.setClientid(clientId);
				caixiangSettingObject.setClientKey(clientKey);
				
				updateSetting(caixiangSettingObject);
			}else{
				caixiangSettingObject = new CaiXiangSetting();
				caixiangSettingObject.setClientid(clientId);
				caixiangSettingObject.setClientKey(clientKey);
				
				insertSetting(caixiangSettingObject);
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Converts the entire object to ContentValues through the strategy, so every field of the row
	 * is written, not just the one the caller changed. Has no try block, so exceptions reach the
	 * calling method's catch.
	 */
	private int updateSetting(CaiXiangSetting mCaiXiangSetting){
		CaiXiangSettingStrategy  mCaiXiangSettingStrategy = new CaiXiangSettingStrategy(context);
		SettingDBContext<CaiXiangSetting> mCaiXiangSettingDBContext = new SettingDBContext<CaiXiangSetting>(mCaiXiangSettingStrategy);
		ContentValues cv = mCaiXiangSettingStrategy.objectToValues(mCaiXiangSetting);
		// Passes null where-clause and arguments, so no row filter is given. The returned count is
		// the context's update result.
		return mCaiXiangSettingDBContext.update(cv, null, null);
	}
	
	/**
	 * Inserts the given object as a new row through a fresh context. Has no try block, so failures
	 * propagate to the caller's catch.
	 */
	private boolean insertSetting(CaiXiangSetting mCaiXiangSetting){
		CaiXiangSettingStrategy  mCaiXiangSettingStrategy = new CaiXiangSettingStrategy(context);
		SettingDBContext<CaiXiangSetting> mCaiXiangSettingDBContext = new SettingDBContext<CaiXiangSetting>(mCaiXiangSettingStrategy);
		return mCaiXiangSettingDBContext.insert(mCaiXiangSetting);
	}
	
/************************----------数据库操作end 分界线！！！-----**********************************************************************/	
	
	public Boolean loadFirstTimeEnter(){
		// Defaults to true. Only a stored "0" turns it false; a missing row, null, an empty
		// string, or any other text such as "1" leaves it true.
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getIsFirstTimeEnter()!=null&&!mCaiXiangSetting.getIsFirstTimeEnter().equals("")){
					// Example: stored "0" gives false, stored "no" gives true, because only the
					// exact string "0" is matched.
					if(mCaiXiangSetting.getIsFirstTimeEnter().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
/**
 * The given string is stored verbatim, so it must be "0" for loadFirstTimeEnter to report false
 * afterwards. A null argument is stored as null and reads back as true.
 */
public void saveFirstTimeEnter(String isfirst){
	try{
		CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
		if(mCaiXiangSetting!=null){
			mCaiXiangSetting.setIsFirstTimeEnter(isfirst);
			this.updateSetting(mCaiXiangSetting);
		}else{
			mCaiXiangSetting = new CaiXiangSetting();
			mCaiXiangSetting.setIsFirstTimeEnter(isfirst);
			this.insertSetting(mCaiXiangSetting);
		}
	}catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	public Boolean getAfterCalling() {
		// This group defaults to false and only an exact "1" makes it true. For example, "true" or
		// "yes" still return false.
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getAfterCalling()!=null&&!mCaiXiangSetting.getAfterCalling().equals("")){
					if(mCaiXiangSetting.getAfterCalling().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Stores the raw string. Only "1" will later read as true through getAfterCalling.
	 */
	public void setAfterCalling(String afterCalling) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setAfterCalling(afterCalling);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setAfterCalling(afterCalling);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Boolean getContactui() {
		// Defaults to true. A stored "0" is the only value that yields false.
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getContactui()!=null&&!mCaiXiangSetting.getContactui().equals("")){
					if(mCaiXiangSetting.getContactui().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same single-field read-modify-write as the other setters. Pass "0" to make getContactui
	 * return false.
	 */
	public void setContactui(String contactui) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setContactui(contactui);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setContactui(contactui);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when the stored value is exactly "1". This field is also written by
	 * setLoginSetting.
	 */
	public Boolean getSavelogin() {
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getSavelogin()!=null&&!mCaiXiangSetting.getSavelogin().equals("")){
					if(mCaiXiangSetting.getSavelogin().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Writes only savelogin. The other login columns written by setLoginSetting are kept on
	 * update, because the row is read first and saved whole.
	 */
	public void setSavelogin(String savelogin) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setSavelogin(savelogin);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setSavelogin(savelogin);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults to true until "0" is stored. Empty and null are treated like a missing row.
	 */
	public Boolean getGalleryguide() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getGalleryguide()!=null&&!mCaiXiangSetting.getGalleryguide().equals("")){
					if(mCaiXiangSetting.getGalleryguide().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Pass "0" to make getGalleryguide return false; any other value reads back as true.
	 */
	public void setGalleryguide(String galleryguide) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setGalleryguide(galleryguide);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setGalleryguide(galleryguide);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults to false. Only "1" returns true.
	 */
	public Boolean getIsUpdateContact() {
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getIsUpdateContact()!=null&&!mCaiXiangSetting.getIsUpdateContact().equals("")){
					if(mCaiXiangSetting.getIsUpdateContact().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Pass "1" to make getIsUpdateContact return true; any other value reads back as false.
	 */
	public void setIsUpdateContact(String isUpdateContact) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setIsUpdateContact(isUpdateContact);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setIsUpdateContact(isUpdateContact);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults to true; only "0" gives false. Its matching setter, setTryLuck, appears further
	 * down.
	 */
	public Boolean getTryLuck() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getTryLuck()!=null&&!mCaiXiangSetting.getTryLuck().equals("")){
					if(mCaiXiangSetting.getTryLuck().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Stores the raw string for showRing. getShowRing reads only "0" as false.
	 */
	public void setShowRing(String showRing) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setShowRing(showRing);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setShowRing(showRing);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults to true, including when the row is absent or the read fails.
	 */
	public Boolean getShowRing() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getShowRing()!=null&&!mCaiXiangSetting.getShowRing().equals("")){
					if(mCaiXiangSetting.getShowRing().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Writes the tryLuck column that getTryLuck reads. Only "0" will read back as false.
	 */
	public void setTryLuck(String tryluck) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setTryLuck(tryluck);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setTryLuck(tryluck);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps to the bean's setShortbind, whose name is spelled differently. The value is stored as
	 * given.
	 */
	public void setShortBind(String isbind) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setShortbind(isbind);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setShortbind(isbind);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Defaults to true; the exact string "0" is the only way to get false.
	 */
	public Boolean getShortBind() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getShortbind()!=null&&!mCaiXiangSetting.getShortbind().equals("")){
					if(mCaiXiangSetting.getShortbind().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Writes through the bean's setWoyaoxiu; the method name here uses different casing.
	 */
	public void setWoYaoXiu(String isxiu) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setWoyaoxiu(isxiu);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setWoyaoxiu(isxiu);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Defaults to true unless "0" is stored.
	 */
	public Boolean getWoYaoXiu() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getWoyaoxiu()!=null&&!mCaiXiangSetting.getWoyaoxiu().equals("")){
					if(mCaiXiangSetting.getWoyaoxiu().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Stores the raw string. getSendcaiman treats only "0" as false.
	 */
	public void setSendcaiman(String issend) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setSendcaiman(issend);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setSendcaiman(issend);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Defaults to true; a missing row, null or empty field all keep it true.
	 */
	public Boolean getSendcaiman() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getSendcaiman()!=null&&!mCaiXiangSetting.getSendcaiman().equals("")){
					if(mCaiXiangSetting.getSendcaiman().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Returns the stored mode string, or "7" when there is no row, the field is null or empty, or
	 * the read fails. setLoginSetting and setMode both write this field.
	 */
	public String getMode(){
		String ret = "7";
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getMode()!=null&&!mCaiXiangSetting.getMode().equals("")){
					ret = mCaiXiangSetting.getMode();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Accepts any string, including null or empty. Both read back as the default "7" through
	 * getMode.
	 */
	public void setMode(String mode) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setMode(mode);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setMode(mode);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty strings come back as null rather than "", so callers only need a null check.
	 */
	public String getPhone_num(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getPhone_num()!=null&&!mCaiXiangSetting.getPhone_num().equals("")){
					ret = mCaiXiangSetting.getPhone_num();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Stores the number as given. An empty string is saved but reads back as null.
	 */
	public void setPhone_num(String phone_num) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setPhone_num(phone_num);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setPhone_num(phone_num);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a missing row or an empty stored value, the same normalisation as
	 * getPhone_num.
	 */
	public String getPassword(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getPassword()!=null&&!mCaiXiangSetting.getPassword().equals("")){
					ret = mCaiXiangSetting.getPassword();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Stores the string as given in the settings row, alongside the other columns.
	 */
	public void setPassword(String password) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setPassword(password);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setPassword(password);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults to true; only "0" gives false.
	 */
	public Boolean getIsMatch() {
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getIsMatch()!=null&&!mCaiXiangSetting.getIsMatch().equals("")){
					if(mCaiXiangSetting.getIsMatch().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Pass "0" to make getIsMatch return false; other values, and null, read back as true.
	 */
	public void setIsMatch(String isMatch) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setIsMatch(isMatch);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setIsMatch(isMatch);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the stored string, or "0" when nothing usable is stored.
	 */
	public String getUpdatemode(){
		String ret = "0";
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getUpdatemode()!=null&&!mCaiXiangSetting.getUpdatemode().equals("")){
					ret = mCaiXiangSetting.getUpdatemode();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * An empty or null value saved here reads back as "0" through getUpdatemode.
	 */
	public void setUpdatemode(String updatemode) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setUpdatemode(updatemode);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setUpdatemode(updatemode);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults to "1". This column is separate from mode: setLoginSetting writes mode, not
	 * loginmode.
	 */
	public String getLoginmode(){
		String ret = "1";
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getLoginmode()!=null&&!mCaiXiangSetting.getLoginmode().equals("")){
					ret = mCaiXiangSetting.getLoginmode();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Writes only the loginmode column. getMode is unaffected.
	 */
	public void setLoginmode(String loginmode) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setLoginmode(loginmode);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setLoginmode(loginmode);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Defaults to true until "0" is stored.
	 */
	public Boolean getGuidemask(){
		Boolean ret = true;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getGuidemask()!=null&&!mCaiXiangSetting.getGuidemask().equals("")){
					if(mCaiXiangSetting.getGuidemask().equals("0")){
						ret=false;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Pass "0" to make getGuidemask return false.
	 */
	public void setGuidemask(String guidemask) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setGuidemask(guidemask);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setGuidemask(guidemask);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Defaults to false. Only "1" returns true.
	 */
	public Boolean getShowstyle(){
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getShowstyle()!=null&&!mCaiXiangSetting.getShowstyle().equals("")){
					if(mCaiXiangSetting.getShowstyle().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Pass "1" to make getShowstyle return true.
	 */
	public void setShowstyle(String showstyle) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setShowstyle(showstyle);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setShowstyle(showstyle);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Null for a missing row, a null field, or an empty string.
	 */
	public String getUsername(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getUsername()!=null&&!mCaiXiangSetting.getUsername().equals("")){
					ret = mCaiXiangSetting.getUsername();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Stores the name as given. An empty value reads back as null.
	 */
	public void setUsername(String username) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setUsername(username);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setUsername(username);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns null rather than an empty string when nothing is stored.
	 */
	public String getSignname(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getSignname()!=null&&!mCaiXiangSetting.getSignname().equals("")){
					ret = mCaiXiangSetting.getSignname();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Same read-modify-write shape; stores the raw string.
	 */
	public void setSignname(String signname) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setSignname(signname);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setSignname(signname);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Defaults to false; only an exact "1" yields true.
	 */
	public Boolean getMember(){
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getMember()!=null&&!mCaiXiangSetting.getMember().equals("")){
					if(mCaiXiangSetting.getMember().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Pass "1" to make getMember return true; other values read back as false.
	 */
	public void setMember(String member) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setMember(member);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setMember(member);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults to false; only "1" yields true, read independently of getMember.
	 */
	public Boolean getTrimMember(){
		Boolean ret = false;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getTrimMember()!=null&&!mCaiXiangSetting.getTrimMember().equals("")){
					if(mCaiXiangSetting.getTrimMember().equals("1")){
						ret=true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Writes only the trimMember column.
	 */
	public void setTrimMember(String trimMember) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setTrimMember(trimMember);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setTrimMember(trimMember);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the stored path string, or null when it is absent or empty. No check is made that
	 * the path exists.
	 */
	public String  getDiyPath(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getDiyPath()!=null&&!mCaiXiangSetting.getDiyPath().equals("")){
					ret = mCaiXiangSetting.getDiyPath();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Stores the path as given, without validation.
	 */
	public void setDiyPath(String diyPath) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setDiyPath(diyPath);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setDiyPath(diyPath);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Null when no value is stored; there is no built-in fallback here.
	 */
	public String getDefaultSystemUrl(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getDefaultSystemUrl()!=null&&!mCaiXiangSetting.getDefaultSystemUrl().equals("")){
					ret = mCaiXiangSetting.getDefaultSystemUrl();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Saved verbatim. An empty string reads back as null.
	 */
	public void setDefaultSystemUrl(String defaultSystemUrl) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setDefaultSystemUrl(defaultSystemUrl);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setDefaultSystemUrl(defaultSystemUrl);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Falls back to the fixed content id literal when the column is null or empty, so callers
	 * always get a non-null string.
	 */
	public String getDefaultSystemContentID(){
		String ret = "22000000001467";
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getDefaultSystemContentID()!=null&&!mCaiXiangSetting.getDefaultSystemContentID().equals("")){
					ret = mCaiXiangSetting.getDefaultSystemContentID();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Storing null or "" makes getDefaultSystemContentID return its built-in literal again.
	 */
	public void setDefaultSystemContentID(String defaultSystemContentID) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setDefaultSystemContentID(defaultSystemContentID);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setDefaultSystemContentID(defaultSystemContentID);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Null when absent or empty, with no default value.
	 */
	public String getDefaultUrl(){
		String ret = null;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getDefaultUrl()!=null&&!mCaiXiangSetting.getDefaultUrl().equals("")){
					ret = mCaiXiangSetting.getDefaultUrl();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Stored as given. An empty value reads back as null.
	 */
	public void setDefaultUrl(String defaultUrl) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setDefaultUrl(defaultUrl);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setDefaultUrl(defaultUrl);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the stored string as an int, with 1 as the fallback. For example, "3" gives 3, while
	 * a missing row, empty field, or unparseable text such as "abc" gives 1.
	 */
	public int getServerAddress(){
		int ret = 1;
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				if(mCaiXiangSetting.getServerAddress()!=null&&!mCaiXiangSetting.getServerAddress().equals("")){
					// Integer.valueOf throws NumberFormatException on non-numeric text. The catch
					// below prints the trace, and ret stays 1 because the assignment never
					// completes.
					ret = Integer.valueOf(mCaiXiangSetting.getServerAddress());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	/**
	 * Takes a string and does not check that it is numeric. Bad input is saved as is and later
	 * read back as 1 by getServerAddress.
	 */
	public void setServerAddress(String serverAddress) {
		try{
			CaiXiangSetting mCaiXiangSetting = this.getCaiXiangSetting();
			if(mCaiXiangSetting!=null){
				mCaiXiangSetting.setServerAddress(serverAddress);
				this.updateSetting(mCaiXiangSetting);
			}else{
				mCaiXiangSetting = new CaiXiangSetting();
				mCaiXiangSetting.setServerAddress(serverAddress);
				this.insertSetting(mCaiXiangSetting);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
