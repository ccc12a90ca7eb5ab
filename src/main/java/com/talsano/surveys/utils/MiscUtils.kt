package com.talsano.surveys.utils

import com.talsano.surveys.entities.Survey
import java.util.Date

fun isRecurring(survey: Survey): Boolean = survey.settings?.recurring == true

/**
 * True for a recurring survey never shown or last shown at least recurringPeriod seconds ago.
 */
fun ifRecurringApplies(survey: Survey, lastSeen: Date?): Boolean =
    isRecurring(survey) &&
        (lastSeen == null || Date().time - lastSeen.time >= survey.settings!!.recurringPeriod * 1000L)

/**
 * For example "SurveySettings(recurring=true, recurringPeriod=60, ...)".
 */
fun reflectionToString(obj: Any): String =
    obj.javaClass.declaredFields.joinToString(", ", obj.javaClass.simpleName + "(", ")") {
        it.isAccessible = true
        "${it.name}=${it.get(obj)}"
    }
