package app.reactive.operators;

/**
 * Base for operators with one upstream. Subclasses only add their own settings.
 */
public abstract class SourceOperator<T, R> extends yu.f_2<R>{
    public final yu.f_2<T> source;

    public SourceOperator(yu.f_2<T> source) {
        this.source = fv.b_2.d(source, "source is null");
    }
}
