package app.reactive.operators;

/**
 * Settings are stored exactly as passed. Nothing here checks the range of capacity or whether
 * onOverflow is null.
 */
public final class BackpressureBufferOperator<T> extends SourceOperator<T, T> {

    public final int capacity;
    public final boolean delayError;
    public final boolean eager;
    public final dv.a_2 onOverflow;

    public BackpressureBufferOperator(yu.f_2<T> source, int capacity, boolean delayError, boolean eager, dv.a_2 onOverflow) {
        super(source);
        this.capacity = capacity;
        this.delayError = delayError;
        this.eager = eager;
        this.onOverflow = onOverflow;
    }

}
