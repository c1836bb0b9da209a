package app.reflect

/**
 * A descriptor that keeps the set of its element names ready, so it need not be rebuilt.
 */
interface ItemSet {
    fun items(): Set<String>
}
