/*
 * Subscribes each incoming subscriber straight to source, so every request and signal passes
 * through unchanged.
 */
package app.reactive.operators;

public final class IdentityOperator<T> extends SourceOperator<T, T> {

    public IdentityOperator(io.reactivex.Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.subscribe(s);
    }

}
