package app.scheduler;

import a6.a_2;
import a6.d_2;
import a6.e_2;
import a6.k_2;
import a6.l_2;

import b6.b_2;

import java.util.Objects;

/**
 * Shared scheduler instances, each created by its own holder class.
 */
public final class Schedulers {

    public static final k_2 DEFAULT;

    public static final a_2 IO;

    static {
        // Reading a holder's INSTANCE runs that holder's class initialization. A null result or
        // any throwable passes through b_2.b and is rethrown, so Schedulers fails to initialize.
        k_2 defaultScheduler;
        try {
            defaultScheduler = DefaultHolder.INSTANCE;
            Objects.requireNonNull(defaultScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        DEFAULT = defaultScheduler;

        a_2 ioScheduler;
        try {
            ioScheduler = IoHolder.INSTANCE;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        IO = ioScheduler;

        try {
            // The computation and single instances are null-checked here but not kept in fields of
            // this class.
            Objects.requireNonNull(ComputationHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }

        int trampoline = l_2.b;

        try {
            Objects.requireNonNull(SingleHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
    }

    public static final class SingleHolder {
        public static final e_2 INSTANCE = new e_2();
    }

    public static final class ComputationHolder {
        public static final d_2 INSTANCE = new d_2();
    }

    public static final class IoHolder {
        public static final a_2 INSTANCE = new a_2();
    }

    public static final class DefaultHolder {
        public static final k_2 INSTANCE = new k_2();
    }
}
