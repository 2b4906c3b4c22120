// Stand-in for Glide's DiskCacheWriteLocker.WriteLock; there is no disk cache to lock here.
package cache;

public final class LockEntry {
}
