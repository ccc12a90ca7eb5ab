package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

/**
 * One option of a question. comment holds what the respondent types for it.
 */
public class QuestionPointAnswer {
    @Json(name = "id")
    public long id;

    @Json(name = "possible_answer")
    public String possibleAnswer;

    @Json(name = "adding_comment_available")
    public boolean addingCommentAvailable;

    /**
     * Longest text a text question takes; null for the default.
     */
    @Json(name = "char_limit")
    public Integer charLimit;

    @Json(name = "comment")
    public String comment;
}
