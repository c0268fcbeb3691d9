/*
 * Moves delivery of source signals onto a worker of the given scheduler through observeOn. With
 * delayError false an error can overtake queued items; with true it waits until they are
 * delivered.
 */
package app.reactive.operators;

import io.reactivex.Scheduler;

public final class ObserveOnOperator<T> extends SourceOperator<T, T>{

    public final Scheduler scheduler;
    public final boolean delayError;

    public ObserveOnOperator(io.reactivex.Flowable<T> source, Scheduler scheduler, boolean delayError) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.observeOn(scheduler, delayError).subscribe(s);
    }

}
