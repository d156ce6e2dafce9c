/*
 * Pairs an access address with a status, both Strings written as the AccessAddress and Status
 * elements of UserStatus.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("UserStatus")
public class UserStatus {

	
	@XStreamAlias("AccessAddress")
	public String accessAddress;
	
	@XStreamAlias("Status")
	public String status;
	
	public String getAccessAddress() {
		return accessAddress;
	}
	
	public void setAccessAddress(String accessAddress) {
		this.accessAddress = accessAddress;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * This explicit no-argument constructor is needed because declaring the two-argument one
	 * removes the default constructor.
	 */
	public UserStatus(){
		
	}
	
	public UserStatus(String accessAddress, String status){
		this.setAccessAddress(accessAddress);
		this.setStatus(status);
	}
	
}
