/*
 * Pairs an annotation fixed at construction with a delegate, so annotation() returns the stored
 * value while the other holder methods forward to the delegate.
 */
package dagger.internal;

import java.lang.annotation.Annotation;

@GwtIncompatible
public final class v<M extends Annotation> implements core.annotation.AnnotationHolder<M> {
    private final core.annotation.AnnotationDelegate delegate;
    private final M annotation;

    public v(core.annotation.AnnotationDelegate delegate, M annotation) {
        // Both arguments are null-checked, so a built instance always holds a usable delegate and
        // annotation.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        Preconditions.checkNotNull(annotation);
        this.annotation = annotation;
    }

    /**
     * reset, clear and annotationType act only on the delegate. The stored annotation never
     * changes after construction.
     */
    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public M annotation() {
        return annotation;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return delegate.annotationType();
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
