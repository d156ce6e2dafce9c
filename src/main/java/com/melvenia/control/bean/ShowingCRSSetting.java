/*
 * Builds the XML body of a request that sets shown content for a list of numbers. The constructor
 * copies its arguments into aliased fields and changes only description and greeting on the way.
 * getShowingCRSSetting serializes the result with XStream and puts an XML declaration in front.
 * mode becomes an attribute of the ShowingCRSSetting root element; the other fields become child
 * elements, with the numbers nested under Buddies.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Base64Code;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;

@XStreamAlias("ShowingCRSSetting")
public class ShowingCRSSetting {
	
	/**
	 * XStream.toXML writes no declaration, so this line is added in front of every generated
	 * request.
	 */
	public static String xmlns = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	
	@XStreamAsAttribute
	public String mode;
	
	@XStreamAlias("showcategory")
	public String showcategory;
	
	@XStreamAlias("Buddies")
	public PhoneList buddies = new PhoneList();

	@XStreamAlias("IsCurrentUsed")
	public String isCurrentUsed;
	
	@XStreamAlias("Description")
	public String description;
	
	@XStreamAlias("cid")
	public String cid;
	
	@XStreamAlias("greeting")
	public String greeting;

	@XStreamAlias("templateId")
	public String templateId;
	
	@XStreamAlias("timing")
	public String timing;
	
	public ShowingCRSSetting(String showcategory, String mode, String isCurrentUsed, String description, 
			String cid, String greeting, String templateId, String timing, ArrayList<String> msisdnlist){
		
		this.setShowcategory(showcategory);
		this.setMode(mode);
		this.setIsCurrentUsed(isCurrentUsed);
		// description only goes through Setting.getSpecialString, while greeting below also goes
		// through Base64Code.encodedBase64; the other arguments are stored unchanged.
		this.setDescription(Setting.getSpecialString(description));
		this.setCid(cid);
		this.setGreeting(Base64Code.encodedBase64(Setting.getSpecialString(greeting)));
		this.setTemplateId(templateId);
		this.setTiming(timing);
		buddies.setMsisdnlist(msisdnlist);
	}
	
	public static String getShowingCRSSetting(String showcategory, String mode, String isCurrentUsed, String description, 
			String cid, String greeting, String templateId, String timing, ArrayList<String> msisdnlist){
		
		ShowingCRSSetting setting = new ShowingCRSSetting(showcategory, mode, isCurrentUsed,description, 
				cid, greeting, templateId, timing, msisdnlist);
		XStream xstream = new XStream(new DomDriver());
		// Annotation detection must be on before toXML runs. Without it the aliases and the mode
		// attribute would not apply, and the full class name would appear as the root element.
		xstream.autodetectAnnotations(true);
		return xmlns + xstream.toXML(setting);
	}

	/**
	 * Prints a fixed string only; it builds no request.
	 */
	public static void main(String[] args) {
		System.out.println("ddddd");

	}

	public String getShowcategory() {
		return showcategory;
	}

	public void setShowcategory(String showcategory) {
		this.showcategory = showcategory;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getIsCurrentUsed() {
		return isCurrentUsed;
	}

	public void setIsCurrentUsed(String isCurrentUsed) {
		this.isCurrentUsed = isCurrentUsed;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getGreeting() {
		return greeting;
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}
}
