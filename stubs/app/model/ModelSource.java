// Stand-in for a Glide load model type (renamed).
package app.model;

public interface ModelSource {
}
