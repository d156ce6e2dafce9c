/*
 * Holds a set of client settings as strings, each given a default so a new instance is usable
 * before anything is loaded into it. Most options are "0" or "1" switches. A few hold text such as
 * names, paths, URLs and keys, and phoneNum and password start out null. The accessors only get
 * and set, with no validation or conversion. toString reports a subset of the fields, with the
 * password masked.
 */
package com.melvenia.control.bean;

public class CaiXiangSetting {
	/**
	 * These defaults apply until a setter replaces them. Because most switches start at "0" or
	 * "1", callers comparing against those strings see a defined value rather than null.
	 */
	private String isFirstTimeEnter = "0";
	private String afterCalling = "0";
	private String contactui = "1";
	private String savelogin = "0";
	private String galleryguide = "1";
	private String isUpdateContact = "0";
	private String showRing = "1";
	private String tryLuck = "1";
	/**
	 * mode and serverAddress keep numeric codes as strings; nothing in this class checks their
	 * range.
	 */
	private String mode = "7";
	/**
	 * phoneNum and password are the only fields without a default, so both stay null until set.
	 */
	private String phoneNum;
	private String password;
	private String isMatch = "1";
	private String updatemode = "0";
	private String loginmode = "1";
	private String guidemask = "1";
	private String showstyle = "0";
	/**
	 * The text fields from here on start as empty strings rather than null, so string methods can
	 * be called on them before they are set.
	 */
	private String username = "";
	private String signname = "";
	private String member = "0";
	private String trimMember = "0";
	private String diyPath = "";
	private String defaultSystemUrl = "";
	private String defaultSystemContentID = "";
	private String defaultUrl = "";
	private String textTrim = "0";
	private String shortbind = "1";
	private String woyaoxiu = "1";
	private String sendcaiman = "1";
	private String serverAddress = "3";
	private String clientKey = "";
	private String clientid = "";
	
	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	
	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}	
	
	public String getGuidemask() {
		return guidemask;
	}

	public void setGuidemask(String guidemask) {
		this.guidemask = guidemask;
	}

	public String getShowstyle() {
		return showstyle;
	}

	public void setShowstyle(String showstyle) {
		this.showstyle = showstyle;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSignname() {
		return signname;
	}

	public void setSignname(String signname) {
		this.signname = signname;
	}
	
	public String getMember() {
		return this.member;
	}

	public void setMember(String member) {
		this.member = member;
	}
	
	public String getTrimMember() {
		return this.trimMember;
	}

	public void setTrimMember(String trimMember) {
		this.trimMember = trimMember;
	}
	
	public String getAfterCalling() {
		return afterCalling;
	}

	public void setAfterCalling(String afterCalling) {
		this.afterCalling = afterCalling;
	}

	public String getContactui() {
		return contactui;
	}

	public void setContactui(String contactui) {
		this.contactui = contactui;
	}
	
	public String getSavelogin() {
		return savelogin;
	}

	public void setSavelogin(String savelogin) {
		this.savelogin = savelogin;
	}
	
	public String getGalleryguide() {
		return galleryguide;
	}

	public void setGalleryguide(String galleryguide) {
		this.galleryguide = galleryguide;
	}

	public String getIsUpdateContact() {
		return isUpdateContact;
	}

	public void setIsUpdateContact(String isUpdateContact) {
		this.isUpdateContact = isUpdateContact;
	}
	
	public String getShowRing() {
		return showRing;
	}

	public void setShowRing(String showRing) {
		this.showRing = showRing;
	}

	public String getTryLuck() {
		return tryLuck;
	}

	/**
	 * Stores into tryLuck even though the parameter is spelled tryluck.
	 */
	public void setTryLuck(String tryluck) {
		this.tryLuck = tryluck;
	}	
	
	public String getMode() {
        return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
    /**
     * The accessor names use phone_num while the field is phoneNum, so code that finds properties
     * by getter and setter names sees phone_num.
     */
    public String getPhone_num() {
        return phoneNum;
    }
    public void setPhone_num(String phone_num) {
        this.phoneNum = phone_num;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(String isMatch) {
        this.isMatch = isMatch;
    }
	public String getUpdatemode() {
        return updatemode;
    }
    public void setUpdatemode(String updatemode) {
        this.updatemode = updatemode;
    }    
    public String getLoginmode() {
        return loginmode;
    }
    public void setLoginmode(String loginmode) {
        this.loginmode = loginmode;
    }

    public String getIsFirstTimeEnter() {
        return isFirstTimeEnter;
    } 

    public void setIsFirstTimeEnter(String isFirstTimeEnter) {
        this.isFirstTimeEnter = isFirstTimeEnter;
    }   
    /**
     * Builds a space-separated list of key=value pairs; with the defaults it begins
     * "isFirstTimeEnter=0 afterCalling=0 contactui=1". It leaves out tryLuck, diyPath, the default
     * URL and content id fields, textTrim, shortbind, woyaoxiu, sendcaiman, serverAddress,
     * clientKey and clientid.
     */
    @Override
    public String toString(){
		String str="";
    	str+="isFirstTimeEnter="+isFirstTimeEnter;
		str+=" afterCalling="+afterCalling;
		str+=" contactui="+contactui;
		str+=" savelogin="+savelogin;
		str+=" galleryguide="+galleryguide;
		str+=" isUpdateContact="+isUpdateContact;
		str+=" showRing="+showRing;
		str+=" mode="+mode;		
		// The phone number is printed as stored, without masking.
		str+=" phone_num="+phoneNum;
		// A set password prints as "***" whatever its content, and a null one prints as "null", so
		// the output still shows whether a password exists.
		str+=" password="+(password==null?null:"***");
		str+=" isMatch="+isMatch;
		str+=" updatemode="+updatemode;
		str+=" loginmode="+loginmode;
		str+=" guidemask="+guidemask;
		str+=" showstyle="+showstyle;
		str+=" username="+username;
		str+=" signname="+signname;
		str+=" member="+member;
		str+=" trimMember="+trimMember;
		return str;		
	}
    
	public String getDiyPath() {
		return diyPath;
	}

	public void setDiyPath(String diyPath) {
		this.diyPath = diyPath;
	}
	
	public String getDefaultSystemUrl() {
		return defaultSystemUrl;
	}

	public void setDefaultSystemUrl(String defaultSystemUrl) {
		this.defaultSystemUrl = defaultSystemUrl;
	}
	
	public String getDefaultSystemContentID() {
		return defaultSystemContentID;
	}

	public void setDefaultSystemContentID(String defaultSystemContentID) {
		this.defaultSystemContentID = defaultSystemContentID;
	}
	
	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}
	
	public String getTextTrim() {
		return textTrim;
	}

	public void setTextTrim(String textTrim) {
		this.textTrim = textTrim;
	}
	
	public String getShortbind() {
		return shortbind;
	}

	public void setShortbind(String shortbind) {
		this.shortbind = shortbind;
	}
	
	public String getWoyaoxiu() {
		return woyaoxiu;
	}

	public void setWoyaoxiu(String woyaoxiu) {
		this.woyaoxiu = woyaoxiu;
	}
	
	public String getSendcaiman() {
		return sendcaiman;
	}

	public void setSendcaiman(String sendcaiman) {
		this.sendcaiman = sendcaiman;
	}	
}
