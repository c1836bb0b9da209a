package app.filemanager.data

import diff.EquivalenceKey

/**
 * equals and hashCode cover itemKey and key only, so toggling selected keeps the hash stable;
 * isEquivalent compares key and selected instead.
 */
class AppAndFileKey(val itemKey:Any?,val key:String) : EquivalenceKey {
    var selected = false
    override fun isEquivalent(other: Any?): Boolean {
        if (this===other) return true
        // Throws ClassCastException when other is null or another type.
        other as AppAndFileKey
        // Installed apps also compare install time and cache size
        if (other.itemKey is MyApplicationInfo){
            // Once other holds a MyApplicationInfo, this key must hold one too or the cast throws.
            this.itemKey as MyApplicationInfo
            other.itemKey as MyApplicationInfo
            if (key!=other.key) return false
            if (itemKey.installTime!=other.itemKey.installTime) return false
            if (itemKey.cacheSize!=other.itemKey.cacheSize) return false
            if (selected!=other.selected) return false
            return true
        }else{
            if (key!=other.key) return false
            if (selected!=other.selected) return false
            return true
        }
    }

    override fun toString(): String {
        return "AppAndFile(data=$itemKey, key=$key)"
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is AppAndFileKey) return false

        if (itemKey!=other.itemKey) return false
        if (key!=other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemKey?.hashCode() ?: 0
        result = 31 * result + key.hashCode()
        return result
    }

}
