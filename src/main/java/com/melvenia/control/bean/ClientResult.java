/*
 * Maps a ClientResult response that carries one clientKey string.
 */
package com.melvenia.control.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ClientResult")
public class ClientResult {
	@XStreamAlias("clientKey")
	public String clientKey;

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

}
