/*
 * Builds a fresh Flowable.create for each subscriber from the stored FlowableOnSubscribe, so the
 * emitter logic runs once per subscription. The field named scheduler holds the
 * BackpressureStrategy that decides how items emitted beyond downstream demand are handled.
 */
package app.reactive.operators;

/**
 * Stores the upstream and the scheduler as passed, subscribed through Flowable.create.
 */
public final class SwitchOperator<T> extends io.reactivex.Flowable<T> {

    public final io.reactivex.FlowableOnSubscribe<T> upstream;
    public final io.reactivex.BackpressureStrategy scheduler;

    public SwitchOperator(io.reactivex.FlowableOnSubscribe<T> upstream, io.reactivex.BackpressureStrategy scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        io.reactivex.Flowable.create(upstream, scheduler).subscribe(s);
    }

}
