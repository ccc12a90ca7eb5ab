/*
 * Holds survey display settings read from JSON under the Moshi field names; fields absent from the
 * JSON keep these defaults, and toString lists fields by reflection.
 */
package com.talsano.surveys.entities

import com.squareup.moshi.Json
import com.talsano.surveys.utils.reflectionToString

internal class SurveySettings {
    @Json(name = "recurring")
    var recurring: Boolean = false

    @Json(name = "recurring_period")
    var recurringPeriod: Int = 0

    @Json(name = "display_percentage")
    var percentage: Double? = 0.0

    @Json(name = "display_not_engaged")
    var displayNotEngaged: Boolean? = false

    override fun toString(): String {
        return reflectionToString(this)
    }
}
