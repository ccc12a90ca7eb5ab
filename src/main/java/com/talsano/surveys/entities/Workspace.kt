/*
 * Pairs a survey list with an update time defaulting to construction time.
 */
package com.talsano.surveys.entities

import java.util.Date

internal class Workspace (

    var lastUpdatedAt: Date? =
        Date(),

    var surveys: List<Survey>

)
