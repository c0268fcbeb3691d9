package app.reactive.operators;

/**
 * Adds nothing to SourceOperator beyond its own type.
 */
public final class IdentityOperator<T> extends SourceOperator<T, T> {

    public IdentityOperator(yu.f_2<T> source) {
        super(source);
    }

}
