package core.annotation;

import java.lang.annotation.Annotation;

/**
 * What an {@link AnnotationHolder} hands its reset, clear and type questions on to.
 */
public interface AnnotationDelegate {

    void reset();

    Class<? extends Annotation> annotationType();

    void clear();
}
