/*
 * Buffers source items that arrive before the subscriber requests them, using RxJava's
 * onBackpressureBuffer with the stored settings. eager goes to the library's unbounded flag: when
 * false, capacity caps the buffer and onOverflow runs on overflow, and delayError true delivers
 * buffered items before an error.
 */
package app.reactive.operators;

public final class BackpressureBufferOperator<T> extends SourceOperator<T, T> {

    public final int capacity;
    public final boolean delayError;
    public final boolean eager;
    public final io.reactivex.functions.Action onOverflow;

    public BackpressureBufferOperator(io.reactivex.Flowable<T> source, int capacity, boolean delayError, boolean eager, io.reactivex.functions.Action onOverflow) {
        super(source);
        this.capacity = capacity;
        this.delayError = delayError;
        this.eager = eager;
        this.onOverflow = onOverflow;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.onBackpressureBuffer(capacity, delayError, eager, onOverflow).subscribe(s);
    }

}
