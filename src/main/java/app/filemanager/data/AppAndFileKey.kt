package app.filemanager.data

import diff.EquivalenceKey

/**
 * equals and hashCode cover data and key only, so toggling selected keeps the hash stable;
 * isEquivalent compares key and selected instead.
 */
class AppAndFileKey(val data:Any?,val key:String) : EquivalenceKey {
    var selected = false
    override fun isEquivalent(other: Any?): Boolean {
        if (this===other) return true
        // Throws ClassCastException when other is null or another type.
        other as AppAndFileKey
        // Installed apps also compare install time and cache size
        if (other.data is MyApplicationInfo){
            // Once other holds a MyApplicationInfo, this key must hold one too or the cast throws.
            this.data as MyApplicationInfo
            other.data as MyApplicationInfo
            if (key!=other.key) return false
            if (data.installTime!=other.data.installTime) return false
            if (data.cacheSize!=other.data.cacheSize) return false
            if (selected!=other.selected) return false
            return true
        }else{
            if (key!=other.key) return false
            if (selected!=other.selected) return false
            return true
        }
    }

    override fun toString(): String {
        return "AppAndFile(data=$data, key=$key)"
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is AppAndFileKey) return false

        if (data!=other.data) return false
        if (key!=other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + key.hashCode()
        return result
    }

}
