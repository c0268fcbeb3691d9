package app.reactive.operators;

import yu.o_2;

/**
 * Stores the scheduler and the delayError flag as passed, without checks.
 */
public final class ObserveOnOperator<T> extends SourceOperator<T, T>{

    public final o_2 scheduler;
    public final boolean delayError;

    public ObserveOnOperator(yu.f_2<T> source, o_2 scheduler, boolean delayError) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

}
