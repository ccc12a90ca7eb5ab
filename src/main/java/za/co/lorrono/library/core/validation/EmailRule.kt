/*
 * Accepts any text with at least one character either side of an @.
 */
package za.co.lorrono.library.core.validation

import kotlin.text.Regex

class EmailRule : ValidationRule() {

    override fun isValid(string: String): Boolean {
        return Regex(".+@.+").matches(string)
    }
}
