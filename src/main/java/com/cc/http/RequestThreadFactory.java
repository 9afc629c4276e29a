/*
 * Names pool threads "myThreadPool thread:" plus a counter that starts at 0, so the third thread
 * is "myThreadPool thread:2"; the atomic counter keeps numbers distinct under concurrent calls.
 */
package com.cc.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class RequestThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger();

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:"
				+ threadNumber.getAndIncrement());
	}
}
