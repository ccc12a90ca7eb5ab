/*
 * Passes a string only when libphonenumber parses it against region and judges the number valid; a
 * parse failure counts as invalid instead of throwing.
 */
package za.co.lorrono.library.core.validation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneRule(var region: String) : ValidationRule() {

    override fun isValid(string: String): Boolean {
        val util = PhoneNumberUtil.getInstance()

        return try {
            val number = util.parse(string, region)
            util.isValidNumber(number)
        } catch (e: NumberParseException) {
            false
        }
    }
}
