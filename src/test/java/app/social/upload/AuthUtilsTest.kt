package app.social.upload

import org.junit.Assert.assertEquals
import org.junit.Test

class AuthUtilsTest {

    // The language screens look an entry up by its code, so every code and flag must be distinct,
    // and the default (empty code) comes first.
    @Test
    fun languageOptionsHaveDistinctCodesAndFlagsWithDefaultFirst() {
        val options = AuthUtils.getLanguageOptions()

        assertEquals("", options.first().nameCode)
        assertEquals(options.size, options.map { it.nameCode }.toSet().size)
        assertEquals(options.size, options.map { it.thumbnail }.toSet().size)
        assertEquals("Deutsch", options.firstOrNull { it.nameCode == "de" }?.national)
    }
}
