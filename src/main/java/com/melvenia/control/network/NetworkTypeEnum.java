/*
 * The four values NetworkUtil.getNetworkType can return; NONE is also the starting value in
 * NetworkInfoDP.
 */
package com.melvenia.control.network;

/**
 * 网络类型
 */
public enum NetworkTypeEnum {
	NONE, WIFI, CMNET, CMWAP
}
