/*
 * Process-wide state that starts as NONE before any update; a null passed to setNetworkType is
 * also stored as NONE.
 */
package com.melvenia.control.network;

/**
 * 当前网络类型（由 Setting.setNetWorkType 更新），从不为 null
 */
public class NetworkInfoDP {

	private static NetworkTypeEnum networkType = NetworkTypeEnum.NONE;

	public static NetworkTypeEnum getNetworkType() {
		return networkType;
	}

	public static void setNetworkType(NetworkTypeEnum type) {
		networkType = type == null ? NetworkTypeEnum.NONE : type;
	}
}
