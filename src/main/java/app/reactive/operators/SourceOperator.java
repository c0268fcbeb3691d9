/*
 * Base for operators that wrap one upstream Flowable; the constructor rejects a null source with a
 * NullPointerException.
 */
package app.reactive.operators;

public abstract class SourceOperator<T, R> extends io.reactivex.Flowable<R>{
    public final io.reactivex.Flowable<T> source;

    public SourceOperator(io.reactivex.Flowable<T> source) {
        this.source = io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source is null");
    }
}
