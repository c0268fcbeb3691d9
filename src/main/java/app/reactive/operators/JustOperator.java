/*
 * Emits one stored value to each subscriber through a ScalarSubscription and then completes. As a
 * ScalarCallable, call returns that value so RxJava operators can read it without subscribing.
 */
package app.reactive.operators;

public final class JustOperator<T> extends io.reactivex.Flowable<T> implements io.reactivex.internal.fuseable.ScalarCallable<T> {

    public final T value;

    public JustOperator(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        s.onSubscribe(new io.reactivex.internal.subscriptions.ScalarSubscription<T>(s, value));
    }

    @Override
    public T call() {
        return value;
    }
}
