// Stand-in for Glide's FileResource.
package app.file;

import java.io.File;

import app.image.ResourceWrapper;

public final class FileResource extends ResourceWrapper {
    public FileResource(File file) {
        super(file);
    }
}
