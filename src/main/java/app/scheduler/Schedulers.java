/*
 * Builds shared RxJava scheduler instances once, when Schedulers is first initialized. Each
 * scheduler is created in its own nested holder class, and the static block forces those holders
 * to initialize in a fixed order: new-thread, IO, computation, then single. The new-thread and IO
 * schedulers are also kept in public static fields, while the computation and single instances are
 * reached only through their holders' INSTANCE fields. A failure while building any one of them
 * stops Schedulers itself from initializing.
 */
package app.scheduler;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

/**
 * Shared scheduler instances, each created by its own holder class.
 */
public final class Schedulers {

    /**
     * Set once from DefaultHolder in the static block. If that step throws, the class never
     * finishes initializing, so this field is never seen as null.
     */
    public static final NewThreadScheduler DEFAULT;

    public static final IoScheduler IO;

    static {
        // Reading a holder's INSTANCE runs that holder's class initialization. A null result or
        // any throwable passes through ExceptionHelper.wrapOrThrow and is rethrown, so Schedulers fails to initialize.
        NewThreadScheduler defaultScheduler;
        try {
            defaultScheduler = DefaultHolder.INSTANCE;
            Objects.requireNonNull(defaultScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // Assigned only after the null check passes, so both DEFAULT and IO hold non-null
        // schedulers whenever Schedulers is usable.
        DEFAULT = defaultScheduler;

        IoScheduler ioScheduler;
        try {
            ioScheduler = IoHolder.INSTANCE;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        IO = ioScheduler;

        // The computation and single schedulers are checked here only to make their holders
        // initialize now rather than on first use. Their instances are not copied into fields of
        // Schedulers.
        try {
            Objects.requireNonNull(ComputationHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }

        TrampolineScheduler trampoline = TrampolineScheduler.instance();

        try {
            Objects.requireNonNull(SingleHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * The JVM runs a class's initialization once and under a lock, so INSTANCE is built exactly
     * once per class loader, even with concurrent first access.
     */
    public static final class SingleHolder {
        public static final SingleScheduler INSTANCE = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler INSTANCE = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler INSTANCE = new IoScheduler();
    }

    public static final class DefaultHolder {
        public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    }
}
