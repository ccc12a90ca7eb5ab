package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

/**
 * A form field. Its type is "first_name", "last_name", "email", "phone", "website", any other
 * text, "confirmation" (a checkbox) or "security_info" (a note).
 */
public class SurveyFormField {
    @Json(name = "type")
    private String fieldType;

    @Json(name = "label")
    public String label;

    @Json(name = "required")
    public boolean required;

    public String getFieldType() {
        return fieldType;
    }
}
