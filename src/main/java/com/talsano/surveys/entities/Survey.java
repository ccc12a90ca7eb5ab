package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/**
 * One survey of the config: its points, the conditions that target it and its colours.
 */
public class Survey {
    @Json(name = "id")
    public String id;

    @Json(name = "points")
    public List<SurveyPoint> points;

    @Json(name = "conditions")
    public List<SurveyCondition> conditions;

    @Json(name = "settings")
    public SurveySettings settings;

    @Json(name = "display_not_engaged")
    public Boolean displayNotEngaged;

    @Json(name = "display_percentage")
    public Double percentage;

    /**
     * Colour names to "#RRGGBB" values, read by ThemeColorScheme.
     */
    @Json(name = "theme")
    public Map<String, String> theme;
}
