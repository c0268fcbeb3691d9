package app.reactive.operators;

/**
 * The source is stored as given and is not passed through SourceOperator's check.
 */
public final class WrapOperator<T> extends yu.f_2<T> {

    public final io.reactivex.Observable<T> source;

    public WrapOperator(io.reactivex.Observable<T> source) {
        this.source = source;
    }

}
