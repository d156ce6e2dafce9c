/*
 * Holds one chapter entry: a name, an int state, an item ID and a float price. The constructor
 * sets all four, and each field has a plain getter and setter that store values as given, with no
 * checks or conversion.
 */
package com.norlerix.zhidaomanhua.model;

public class ComicsInfo {
	private String chaptername;
	private int state;
	private String itemID;
	private float price;
	
	public String getItemID() {
		return itemID;
	}
	
	public void setItemID(String itemID) {
		this.itemID=itemID;
	}
	
	public float getPrice() {
		return price;
	}
	
	public void setPrice(float price) {
		this.price=price;
	}
	
	public ComicsInfo(String chaptername, int state, String itemID, float price){
		this.chaptername=chaptername;
		this.state=state;
		this.itemID=itemID;
		this.price=price;
	}
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername=chaptername;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state=state;
	}
}
