package app.reactive.operators;

public final class ConsumerOperator<T> extends SourceOperator<T, T> implements dv.c_2<T> {

    public final dv.c_2<? super T> consumer;

    public ConsumerOperator(yu.f_2<T> source) {
        super(source);
        // The consumer field refers to this instance itself.
        this.consumer = this;
    }

    @Override
    public void accept(T t) {

    }

}
