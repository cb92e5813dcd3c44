package app.task2;

import sf.n_2;

import tf.b_2;

import vf.f_2;

/**
 * Subclasses must supply both cancel and observer-based subscribe.
 */
public abstract class BaseTask<T> extends n_2<T> {
    public abstract void cancel();

    public abstract void subscribe(f_2<? super b_2> observer);
}
