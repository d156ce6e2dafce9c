/*
 * Works like PhoneList but takes a lowercase buddies root with mobile items. XML names are
 * case-sensitive, so neither bean reads the other's XML.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("buddies")
public class PhoneNumList{
	
	@XStreamImplicit(itemFieldName = "mobile")
	public List<String> buddies ;


	public List<String>  getBuddies()
	{
		return buddies;
	}

	public void setBuddies(List<String> msisdnlist)
	{
		this.buddies = msisdnlist;
	}

}
