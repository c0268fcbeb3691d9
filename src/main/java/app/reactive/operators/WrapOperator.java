package app.reactive.operators;

/**
 * The source is stored as given and is not passed through SourceOperator's check.
 */
public final class WrapOperator<T> extends yu.f_2<T> {

    public final yu.j_2<T> source;

    public WrapOperator(yu.j_2<T> source) {
        this.source = source;
    }

}
