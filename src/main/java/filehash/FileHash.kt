/*
 * Feeds the file into an MD5 digest 8 KB at a time, so it is never held whole in memory.
 */
package filehash

import java.io.File
import java.security.MessageDigest

/**
 * The MD5 of the file's content as lower-case hex.
 */
fun getFileHash(file: File): String {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        var read = input.read(buffer)
        while (read > 0) {
            digest.update(buffer, 0, read)
            read = input.read(buffer)
        }
    }
    // Each of the 16 bytes becomes two hex digits, so 10 prints as 0a and the result is 32
    // characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}
