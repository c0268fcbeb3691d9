package app.reactive.operators;

/**
 * call returns the same stored value every time, including null.
 */
public final class JustOperator<T> extends yu.f_2<T> implements gv.c_2<T> {

    public final T value;

    public JustOperator(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }
}
