/*
 * Subscribes to source through subscribeOn, so the subscribe call to source, and any work it does
 * there, runs on the given scheduler instead of the caller's thread.
 */
package app.reactive.operators;

import io.reactivex.Scheduler;

public final class SubscribeOnOperator<T> extends SourceOperator<T, T> {

    public final Scheduler scheduler;

    public SubscribeOnOperator(io.reactivex.Flowable<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.subscribeOn(scheduler).subscribe(s);
    }

}
