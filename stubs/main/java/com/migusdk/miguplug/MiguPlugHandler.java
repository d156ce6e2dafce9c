/*
 * Stand-in for the Migu plug-in's order service: makes an order id locally.
 */
package com.migusdk.miguplug;

import java.util.concurrent.atomic.AtomicInteger;

public class MiguPlugHandler {

    private static final AtomicInteger SEQ = new AtomicInteger();

    public String getOrderId(String itemId, String appId, String channel) {
        return itemId + channel + System.currentTimeMillis() + SEQ.incrementAndGet();
    }
}
