/*
 * XStream fills three strings from a PointsBalanceResult element. None is parsed, so numeric use
 * needs conversion by the caller.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("PointsBalanceResult")
public class PointsBalance {

	@XStreamAlias("PointsBalance")
	public String pointsBalance;
	
	@XStreamAlias("gamePointsBalance")
	public String gamePointsBalance;
	
	@XStreamAlias("proportion")
	public String proportion;
	
}
