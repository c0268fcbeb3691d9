/*
 * Adapts an Observable to a Flowable with BackpressureStrategy.MISSING, so items are forwarded as
 * they arrive, without buffering or dropping, whatever the subscriber requests.
 */
package app.reactive.operators;

public final class WrapOperator<T> extends io.reactivex.Flowable<T> {

    public final io.reactivex.Observable<T> source;

    public WrapOperator(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.toFlowable(io.reactivex.BackpressureStrategy.MISSING).subscribe(s);
    }

}
