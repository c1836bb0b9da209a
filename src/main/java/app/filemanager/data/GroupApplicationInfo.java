/*
 * Pairs a raw list with a boolean isApp flag. equals and hashCode use both, and the list is stored
 * by reference.
 */
package app.filemanager.data;

import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.util.ArrayList;
import java.util.List;

public final class GroupApplicationInfo {
    public final boolean isApp;
    public List appList;

    public GroupApplicationInfo(boolean isApp, ArrayList appList) {
        this.isApp = isApp;
        this.appList = appList;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("GroupApplicationInfo(isApp=");
        m.append(this.isApp);
        m.append(", appList=");
        m.append(this.appList);
        m.append(')');
        return m.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupApplicationInfo)) {
            return false;
        }
        GroupApplicationInfo groupApplicationInfo = (GroupApplicationInfo) obj;
        if (this.isApp != groupApplicationInfo.isApp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appList, groupApplicationInfo.appList)) {
            return false;
        }
        return true;
    }

    /**
     * Computes flag * 31 + list hash, where the flag counts as 1 for true and 0 for false. For
     * example, true with an empty list gives 31 + 1 = 32, since an empty list hashes to 1. A null
     * appList fails here.
     */
    @Override
    public final int hashCode() {
        int i = this.isApp ? 1 : 0;
        return this.appList.hashCode() + ((i != 0 ? 1 : i) * 31);
    }

}
