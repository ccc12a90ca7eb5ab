package com.talsano.surveys;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Represents a single answer or multiple answers to a question created by a respondent.
 * Answers can have a string content ({@link #value}), refer to an {@link #id} or refer to
 * multiple answer ids ({@link #ids}).
 */
public class TalsanoAnswer {

    /**
     * Represent a content of the answer, if it has one.
     * null for multiple choice questions ('multiple').
     */
    @Nullable
    private String value;

    /**
     * Represent an id of single choice question ('single', 'smiley_scale').
     * null if question is not of 'single' or 'smiley_scale' type.
     */
    @Nullable
    private Long id;

    /**
     * Represent ids collection of multiple choice question ('multiple').
     * null if question is not of 'multiple' type.
     */
    @Nullable
    private Set<Long> ids;

    /**
     * The answer type of the question point, passed through unchanged from
     * SurveyPoint.getAnswerType().
     */
    @NonNull
    private String type;

    /**
     * Package-private, so answers are only built inside this package. For single-choice answers
     * EventManager sets both id and value, and for multiple-choice answers it sets only ids.
     */
    TalsanoAnswer(
            @NonNull String type,
            @Nullable Long id,
            @Nullable Set<Long> ids,
            @Nullable String value
    ) {
        this.type = type;
        this.id = id;
        this.ids = ids;
        this.value = value;
    }

    /**
     * Two answers are equal when type, id, ids and value all match. Any other object falls back to
     * Object.equals.
     */
    @Override
    public boolean equals(final @Nullable Object obj) {
        if (this == obj || (obj instanceof TalsanoAnswer &&
                valuesEqual(type, ((TalsanoAnswer) obj).type) &&
                valuesEqual(id, ((TalsanoAnswer) obj).id) &&
                valuesEqual(ids, ((TalsanoAnswer) obj).ids) &&
                valuesEqual(value, ((TalsanoAnswer) obj).value))) return true;
        else return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (ids != null ? ids.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Two nulls count as equal. Id sets compare by content, so their order does not matter.
     */
    private boolean valuesEqual(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public Set<Long> getIds() {
        return ids;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
