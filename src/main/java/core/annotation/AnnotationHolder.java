package core.annotation;

import java.lang.annotation.Annotation;

/**
 * Holds an annotation instance together with the delegate that can reset or clear it.
 */
public interface AnnotationHolder<M extends Annotation> {

    void reset();

    M annotation();

    Class<? extends Annotation> annotationType();

    void clear();
}
