// Stand-in for Glide's DecodeJob.DiskCacheProvider.
package app.load;

public interface LoadCallbackSource {
}
