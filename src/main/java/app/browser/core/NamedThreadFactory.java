/*
 * Names each new thread after a tag plus a counter. For example, tag "__single__" with a counter
 * starting at 1 yields "__single__#1", then "__single__#2".
 */
package app.browser.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final String tag;
    public final AtomicLong counter;

    public NamedThreadFactory(String tag, AtomicLong counter) {
        this.tag = tag;
        this.counter = counter;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.tag + '#' + this.counter.getAndIncrement());
    }

}
