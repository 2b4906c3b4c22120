// Stand-in for a library's dependency-annotation registry (renamed): which annotations the processor handles.
package app.processing;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public final class AnnotationRegistry {
    private static final AnnotationRegistry INSTANCE = new AnnotationRegistry();
    private static final String PACKAGE = "com.google.android.libraries.stitch.annotations.";

    /** Annotations a processed round needed but did not find. */
    public final List<String> missingAnnotations = new ArrayList<>();

    public static AnnotationRegistry getInstance() {
        return INSTANCE;
    }

    public boolean handles(String annotationName) {
        return annotationName.startsWith(PACKAGE);
    }

    /** Nothing is generated here, so the annotation is left for element collection. */
    public boolean processAnnotation(ProcessingEnvironment env, RoundEnvironment round, TypeElement annotation) {
        return false;
    }
}
