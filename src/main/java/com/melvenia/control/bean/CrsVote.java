/*
 * Builds the XML body of a vote request. getCrsVote wraps the given string in a CrsVote object,
 * serializes it with XStream using annotation aliases, and puts the XML declaration in front. main
 * prints a sample request for "oppose".
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;

@XStreamAlias("CrsVote")
public class CrsVote {

	public CrsVote(String vote) {
		
		this.setVote(vote);
   
    }
	public static String getCrsVote(String vote) {
		CrsVote crsVote = new CrsVote(vote);
        XStream xstream = new XStream(new DomDriver());
        // Must run before toXML so that the CrsVote and Vote aliases apply.
        xstream.autodetectAnnotations(true);
        return xmlns + xstream.toXML(crsVote);
    }
	
	public static void main(String[] args) {
      
        System.out.println(getCrsVote("oppose"));
       
    }
	
	/**
	 * Written as a capitalized Vote element, unlike the lower-case element names in the other
	 * beans.
	 */
	@XStreamAlias("Vote")
	public String vote;
	
	
	/**
	 * Put in front of every vote request built by getCrsVote.
	 */
	public static String xmlns = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";


	public String getVote() {
		return vote;
	}


	public void setVote(String vote) {
		this.vote = vote;
	}
}
