package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

/**
 * A respondent's answer to a point, as sent to the api. finished is set on the answers to the
 * last point.
 */
public class SurveyAnswer {
    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "question_answer_id")
    public Long questionAnswerId;

    @Json(name = "content")
    public String content;

    @Json(name = "finished")
    public Boolean finished;
}
