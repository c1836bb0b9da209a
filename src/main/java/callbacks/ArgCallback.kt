package callbacks

/** A callback given one string (a history entry). */
fun interface ArgCallback {
    fun invoke(value: String)
}
