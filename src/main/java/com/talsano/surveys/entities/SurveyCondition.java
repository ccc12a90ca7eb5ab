package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One targeting rule. values holds strings, or a single boolean for "known_user".
 */
public class SurveyCondition {
    @Json(name = "type")
    private String conditionType;

    @Json(name = "name")
    public String name;

    @Json(name = "values")
    public List values;

    /**
     * Seconds a "screen" condition waits before it passes.
     */
    @Json(name = "delay")
    private int delay;

    public String getConditionType() {
        return conditionType;
    }

    public int getDelay() {
        return delay;
    }
}
