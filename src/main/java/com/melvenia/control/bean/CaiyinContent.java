/*
 * Builds the XML body of a request that carries one piece of text. The constructor trims the text,
 * passes it through Setting.getSpecialString, Base64-encodes the result and stores it.
 * getRelevanceRequest then serializes that object with XStream and puts the XML declaration in
 * front. main prints a sample request.
 */
package com.melvenia.control.bean;

import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Base64Code;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;

@XStreamAlias("CaiyinContent")
public class CaiyinContent {
	@XStreamAlias("text")
	public String content;
	
	public CaiyinContent(String content) {
		// Only non-null, non-empty text is trimmed; null goes on unchanged to getSpecialString.
		if(content != null && !content.equals("")) {
			content = content.trim();
    	}
		this.setContent(Base64Code.encodedBase64(Setting.getSpecialString(content)));
    }
	
	public static String getRelevanceRequest(String content) {
		CaiyinContent mRelevanceRequest = new CaiyinContent(content);
        XStream xstream = new XStream(new DomDriver());
        // Annotation detection must be on before toXML, or the class and field would not be
        // written under their aliases.
        xstream.autodetectAnnotations(true);
        return xmlns + xstream.toXML(mRelevanceRequest);
    }
	
	public static void main(String[] args) {
       
        System.out.println(getRelevanceRequest("aaaaaaa"));
       
    }
	
	/**
	 * Put in front of every request built by getRelevanceRequest.
	 */
	public static String xmlns = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
