package app.task2;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Subclasses must supply both cancel and observer-based connect.
 */
public abstract class BaseTask<T> extends Observable<T> {
    public abstract void cancel();

    public abstract void connect(Consumer<? super Disposable> observer);
}
