package dagger.internal;

import java.lang.annotation.Annotation;

@GwtIncompatible
public final class v<M extends Annotation> implements core.annotation.AnnotationHolder<M> {
    private final core.annotation.AnnotationDelegate a;
    private final M b;

    public v(core.annotation.AnnotationDelegate delegate, M annotation) {
        Preconditions.checkNotNull(delegate);
        this.a = delegate;
        Preconditions.checkNotNull(annotation);
        this.b = annotation;
    }

    /**
     * reset, clear and annotationType act only on the delegate. The stored annotation b never
     * changes after construction.
     */
    @Override
    public void reset() {
        a.reset();
    }

    @Override
    public M annotation() {
        return b;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return a.annotationType();
    }

    @Override
    public void clear() {
        a.clear();
    }
}
