/*
 * Runs background tasks on one shared pool of three threads; further tasks wait in the pool's
 * unbounded queue.
 */
package com.melvenia.control.threadfactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ExecutorPools {

	private static final ExecutorService background = Executors.newFixedThreadPool(3);

	public static void executeBackground(Runnable runnable) {
		background.execute(runnable);
	}
}
