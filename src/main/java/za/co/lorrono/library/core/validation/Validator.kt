/*
 * Checks one string against several ValidationRules, either collecting failure messages or
 * reporting whether all pass.
 */
package za.co.lorrono.library.core.validation

import android.content.Context

class Validator {

    companion object {

        /**
         * Checks every rule and keeps messages in rule order; an empty list means the string
         * passed all of them.
         */
        @JvmStatic
        fun getErrorMessages(toBeValidated: String,
                             context: Context,
                             vararg rules: ValidationRule): List<String> {
            val errorMessages = ArrayList<String>()
            for (rule in rules) {
                if (!rule.isValid(toBeValidated)) {
                    errorMessages.add(rule.getErrorMessage(context).toString())
                }
            }

            return errorMessages
        }

        /**
         * Stops at the first failing rule; with no rules it returns true.
         */
        @JvmStatic
        fun isValid(toBeValidated: String, vararg rules: ValidationRule): Boolean {
            for (rule in rules) {
                if (!rule.isValid(toBeValidated)) {
                    return false
                }
            }
            return true
        }
    }
}
