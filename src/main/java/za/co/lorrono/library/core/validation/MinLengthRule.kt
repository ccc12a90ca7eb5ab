/*
 * Passes strings at least length characters long, formatting its error message with length as the
 * argument; an empty string fails any length above 0.
 */
package za.co.lorrono.library.core.validation

import android.content.Context

class MinLengthRule(var length: Int) : ValidationRule() {

    override fun getErrorMessage(context: Context): String? {
        return if (hasErrorMessage()) context.getString(errorMessageResId, length) else null
    }

    override fun isValid(string: String): Boolean {
        return string.length >= length
    }

}
