/*
 * Describes an application by its package name, with a label, cache size, system flag and install
 * time that callers fill in after construction. Equality, content comparison, hashing and the text
 * form all rest on packageName alone.
 */
package app.filemanager.data;

import compare.ContentComparable;
import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class MyApplicationInfo implements ContentComparable {
    public final String packageName;
    public String label;
    public long cacheSize = 0;
    public boolean isSystem = false;
    public long installTime = 0;

    public MyApplicationInfo(String packageName) {
        this.packageName = packageName;
        this.label = "";
    }

    /**
     * obj must be non-null because getClass is called on it. Only an exact MyApplicationInfo with
     * the same package name matches, so differences in label, cacheSize, isSystem or installTime
     * don't count.
     */
    @Override
    public final boolean isSameContent(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!Intrinsics.areEqual(MyApplicationInfo.class, obj.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.packageName, ((MyApplicationInfo) obj).packageName);
    }

    @Override
    public final String toString() {
        return StringFormats.finish(StringBuilderFactory.newBuilder("MyApplicationInfo(packageName="), this.packageName, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyApplicationInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, ((MyApplicationInfo) obj).packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }

}
