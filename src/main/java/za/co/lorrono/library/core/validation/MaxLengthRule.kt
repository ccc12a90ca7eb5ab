/*
 * Passes strings up to length characters long, and formats its error message with length as the
 * argument.
 */
package za.co.lorrono.library.core.validation

import android.content.Context

class MaxLengthRule(var length: Int) : ValidationRule() {

    override fun getErrorMessage(context: Context): String? {
        return if (hasErrorMessage()) context.getString(errorMessageResId, length) else null
    }

    override fun isValid(string: String): Boolean {
        return string.length <= length
    }
}
