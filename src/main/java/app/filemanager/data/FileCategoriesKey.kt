/*
 * Gives list entries a key for diffing. equals and hashCode identify an entry by its data and key,
 * while isEquivalent decides whether an entry's shown content changed, using a separate rule for
 * category items, date headers and everything else.
 */
package app.filemanager.data

import diff.EquivalenceKey

/**
 * hashCode reads the mutable data, so reassigning it while the key sits in a hash-based
 * collection breaks lookups.
 */
class FileCategoriesKey(var data:Any,val key:String) : EquivalenceKey {
    override fun isEquivalent(other: Any?): Boolean {
        if (this===other) return true
        // Any other that is not a FileCategoriesKey fails this cast and throws.
        other as FileCategoriesKey
        // A local copy of the mutable property, so the smart casts below apply to it.
        val data = this.data
        // Both sides must be the same kind; a category paired with a date header falls to the
        // key-only branch.
        if (data is FileCategory && other.data is FileCategory){
            val otherItem = other.data as FileCategory
            if (key!=other.key) return false
            if (data.isSelected!=otherItem.isSelected) return false
            if (data.isNew!=otherItem.isNew) return false
            return true
        }else if(data is DateSelectFile && other.data is DateSelectFile){
            // Date headers only compare their date
            val otherItem = other.data as DateSelectFile
            if (data.date!=otherItem.date)return false
            return true
        }else{
            // Any other data counts as unchanged whenever the keys match.
            if (key!=other.key) return false
            return true
        }
    }

    override fun toString(): String {
        return "FileCategories(data=$data, key=$key)"
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is FileCategoriesKey) return false

        if (data!=other.data) return false
        if (key!=other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
