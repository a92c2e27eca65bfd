package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for room-rxjava3's RxRoom (served from Google's repository only) with the one member the
 * DAOs use: createObservable(database, inTransaction, tableNames, callable), an Observable that runs
 * the query on the database's query executor (its transaction executor when inTransaction) once on
 * subscribe and again each time Room's InvalidationTracker reports a change to one of the tables;
 * a null result emits nothing.
 */
public final class RxRoom {
    private RxRoom() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Observable createObservable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable callable) {
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe maybe = Maybe.fromCallable(callable);
        Observable<Object> changes = Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            // The first query runs at once, before any change.
            emitter.onNext(tableNames);
        });
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler).flatMapMaybe(o -> maybe);
    }
}
