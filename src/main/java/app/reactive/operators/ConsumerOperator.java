/*
 * Passes source items through doOnNext with itself as the callback; accept does nothing, so each
 * subscriber receives the items and terminal signals of source unchanged.
 */
package app.reactive.operators;

public final class ConsumerOperator<T> extends SourceOperator<T, T> implements io.reactivex.functions.Consumer<T> {

    public final io.reactivex.functions.Consumer<? super T> consumer;

    public ConsumerOperator(io.reactivex.Flowable<T> source) {
        super(source);
        this.consumer = this;
    }

    @Override
    public void accept(T t) {

    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.doOnNext(consumer).subscribe(s);
    }

}
