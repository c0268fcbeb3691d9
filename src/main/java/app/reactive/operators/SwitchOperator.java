package app.reactive.operators;

/**
 * Stores the upstream and the scheduler as passed, with no subscription logic here.
 */
public final class SwitchOperator<T> extends yu.f_2<T> {

    public final yu.h_2<T> upstream;
    public final yu.a_2 scheduler;

    public SwitchOperator(yu.h_2<T> upstream, yu.a_2 scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

}
