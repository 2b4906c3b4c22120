// Stand-in for AndroidX WorkManager's WorkDatabase (not served here); only passed around as a type.
package androidx.work.impl;

public abstract class WorkDatabase {
}
