package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

/**
 * The labels under the lowest and the highest NPS score.
 */
public class NpsSurveyAnswer {
    @Json(name = "left_text")
    public String leftText;

    @Json(name = "right_text")
    public String rightText;
}
