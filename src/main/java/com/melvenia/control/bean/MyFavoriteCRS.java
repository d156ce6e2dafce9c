/*
 * Maps a MyFavoriteCRS element to a content id, a nested CRSProfile and a favorite date. Unlike
 * the DIY and paid beans, getFavoriteDate returns the stored text untouched, with no dot
 * formatting.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("MyFavoriteCRS")
public class MyFavoriteCRS {

	@XStreamAlias("FavoriteDate")
	public String favoriteDate;
	
	@XStreamAlias("ContentId")
	public String contentId;

	@XStreamAlias("CRSProfile")
	public CRSProfile crsProfile;
	
	
    public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getFavoriteDate() {
		return favoriteDate;
	}
	public void setFavoriteDate(String favoriteDate) {
		this.favoriteDate = favoriteDate;
	}
	public CRSProfile getCrsProfile() {
		return crsProfile;
	}
	public void setCrsProfile(CRSProfile crsProfile) {
		this.crsProfile = crsProfile;
	}
}
