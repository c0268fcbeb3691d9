package app.reactive.operators;

import yu.o_2;

/**
 * Stores the scheduler as passed, without checks.
 */
public final class SubscribeOnOperator<T> extends SourceOperator<T, T> {

    public final o_2 scheduler;

    public SubscribeOnOperator(yu.f_2<T> source, o_2 scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

}
