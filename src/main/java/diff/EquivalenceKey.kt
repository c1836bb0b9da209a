package diff

/**
 * A list key that tells whether another key shows the same content (for list diffing).
 */
interface EquivalenceKey {
    fun isEquivalent(other: Any?): Boolean
}
