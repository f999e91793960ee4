/*
 * STAND-IN for support-v4's LruCache, which android-priority-jobqueue 2.0.1 still references and
 * which no registry serves any more: the AndroidX class under the old name.
 */
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
