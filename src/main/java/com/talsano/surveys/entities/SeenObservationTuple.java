package com.talsano.surveys.entities;

import java.util.Set;

/**
 * What the seen-surveys observable publishes: the ids of every survey shown so far.
 */
public class SeenObservationTuple {
    private final Set<String> seenSurveyIds;

    public SeenObservationTuple(Set<String> seenSurveyIds) {
        this.seenSurveyIds = seenSurveyIds;
    }

    public Set<String> getSeenSurveyIds() {
        return seenSurveyIds;
    }
}
