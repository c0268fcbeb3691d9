package app.reactive.operators;

/**
 * Adds nothing to SourceOperator beyond its own type.
 */
public final class PassThroughOperator<T> extends SourceOperator<T, T> {

    public PassThroughOperator(yu.f_2<T> source) {
        super(source);
    }

}
