/*
 * Base for string checks: subclasses define isValid, and an optional error message resource, set
 * through setErrorMessageResId, is resolved by getErrorMessage, which returns null until one is
 * set.
 */
package za.co.lorrono.library.core.validation

import android.content.Context
import androidx.annotation.StringRes

abstract class ValidationRule {

    @StringRes
    protected var errorMessageResId: Int = 0
        private set

    /**
     * Separate flag so an unset message is never resolved.
     */
    private var errorMessageSet = false

    abstract fun isValid(string: String): Boolean

    open fun getErrorMessage(context: Context): String? {
        return if (errorMessageSet) {
            context.getString(errorMessageResId)
        } else null
    }

    fun setErrorMessageResId(@StringRes id: Int) {
        errorMessageSet = true
        errorMessageResId = id
    }

    protected fun hasErrorMessage(): Boolean {
        return errorMessageSet
    }

}
