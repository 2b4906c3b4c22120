/*
 * Annotation processor that walks a round's annotation types until the shared AnnotationRegistry
 * claims one, then lets the registry process it. If that does not finish the round, it collects
 * the annotated elements and reports every missing annotation as a compile error.
 */
package app.processing;

import processor.ProcessorInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

public final class LibraryAnnotationProcessor extends AbstractProcessor {
   public final List collectedElements = Collections.synchronizedList(new ArrayList());

   public LibraryAnnotationProcessor() {
      ProcessorInit.ensureInitialized();
   }

   public final boolean process(Set annotations, RoundEnvironment roundEnv) {
      AnnotationRegistry registry = AnnotationRegistry.getInstance();
      Iterator iterator = annotations.iterator();

      TypeElement annotation;
      String name;
      // Stops at the first handled annotation; when none is handled, process returns false and
      // leaves the annotations unclaimed.
      do {
         boolean hasNext = iterator.hasNext();
         boolean isGenerateDependencies = false;
         if (!hasNext) {
            return false;
         }

         annotation = (TypeElement)iterator.next();
         name = annotation.getQualifiedName().toString();
         if (name.contentEquals("com.google.android.libraries.stitch.annotations.GenerateDependencies")) {
            isGenerateDependencies = true;
         }

         // The flag passed here is true only for the GenerateDependencies annotation.
         androidx.appcompat.widget.l_1.r(isGenerateDependencies);
      } while(!registry.handles(name));

      // A true result from the registry claims the annotations and skips collection and error
      // reporting.
      if (registry.processAnnotation(this.processingEnv, roundEnv, annotation)) {
         return true;
      }

      this.collectedElements.addAll(roundEnv.getElementsAnnotatedWith(annotation));

      // Each name in the registry's missing list becomes its own ERROR message.
      for(Iterator missing = registry.missingAnnotations.iterator(); missing.hasNext(); ) {
         String missingName = (String)missing.next();
         StringBuilder message = new StringBuilder("Missing annotation @");
         message.append(missingName);
         this.processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, message.toString());
      }

      return false;
   }
}
