/*
 * Holds column-name constants for stored settings. BaseColumns adds _ID and _COUNT, and ID here is
 * the separate name "id".
 */
package com.melvenia.control.bean;

import android.provider.BaseColumns;

public class SettingField implements BaseColumns {
	
	public static final String ID = "id";
	
	public static final String LOGIN_ACCOUNT= "login_account"; //c端登录用户的account
	
	/**
	 * LOGIN_TYPE sits with LOGIN_ACCOUNT and LOGIN_PASSWORD as the login-related column names.
	 */
	public static final String LOGIN_TYPE = "login_type";
	
	public static final String SHOW_MODE = "show_mode"; //是否开启主动显示CRS
	
	public static final String IS_OPEN = "is_open"; //设置是否开启查画
	
	public static final String UPDATE_NET_TYPE = "update_net_type"; //自动更新网络方式
	
	public static final String SERVER_ADDRESS = "server_address";  //服务器地址

	public static final String PACKAGE_NAME = "package_name"; //软件包名

	public static final String LOGIN_PASSWORD = "login_password";
	
}
