package app.filemanager.data

import diff.EquivalenceKey

/**
 * hashCode reads the mutable itemKey, so reassigning it while the key sits in a hash-based
 * collection breaks lookups.
 */
class FileCategoriesKey(var itemKey:Any,val key:String) : EquivalenceKey {
    override fun isEquivalent(other: Any?): Boolean {
        if (this===other) return true
        // Throws ClassCastException when other is null or not a FileCategoriesKey.
        other as FileCategoriesKey
        // Copied to a local so the is-checks below can smart-cast; the mutable property itself
        // cannot be smart-cast.
        val itemKey = this.itemKey
        if (itemKey is FileCategory && other.itemKey is FileCategory){
            val otherItem = other.itemKey as FileCategory
            if (key!=other.key) return false
            if (itemKey.isSelected!=otherItem.isSelected) return false
            if (itemKey.isNew!=otherItem.isNew) return false
            return true
        }else if(itemKey is DateSelectFile && other.itemKey is DateSelectFile){
            // Date headers only compare their date
            val otherItem = other.itemKey as DateSelectFile
            if (itemKey.date!=otherItem.date)return false
            return true
        }else{
            if (key!=other.key) return false
            return true
        }
    }

    override fun toString(): String {
        return "FileCategories(data=$itemKey, key=$key)"
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is FileCategoriesKey) return false

        if (itemKey!=other.itemKey) return false
        if (key!=other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemKey.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
