/*
 * Plain JUnit tests that build MyCourseTermIndexMobVoImpl from JSON with Gson. They check how the
 * term type, the schedule, the on-demand fee fields and the authorization status map onto its
 * getters.
 */
package com.netease.edu.study.db.model;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyCourseTermIndexMobVoImplTest {

    /**
     * Parses with a fresh Gson on each call; fields missing from the JSON stay at their Java
     * defaults.
     */
    private static MyCourseTermIndexMobVoImpl term(String json) {
        return new Gson().fromJson(json, MyCourseTermIndexMobVoImpl.class);
    }

    @Test
    public void scheduledTermWithOnlineFlagTwoIsOfflineNotOnlineAndTakesItsDates() {
        // termType 3 with onlineFlag 2 is a scheduled term held offline; its start and end times
        // come from the nested termScheduleMobVo.
        MyCourseTermIndexMobVoImpl term = term("{\"termType\":3,\"onlineFlag\":2,"
                + "\"termScheduleMobVo\":{\"startTime\":1000,\"endTime\":2000}}");
        assertTrue(term.isTermScheduleOfflineType());
        assertFalse(term.isTermScheduleOnlineType());
        assertEquals(1000L, term.getStartTime());
        assertEquals(2000L, term.getEndTime());
        // With no onlineFlag, the same scheduled term counts as online.
        assertTrue(term("{\"termType\":3,\"termScheduleMobVo\":{}}").isTermScheduleOnlineType());
    }

    @Test
    public void feeValidityComesFromTheOnDemandPartOnlyForOnDemandTerms() {
        // Shared fragment: feeValidType 2 makes the fee valid until deadlineTimeOfFee, here 123,
        // rather than forever.
        String onDemand = "\"termOnDemandMobVo\":{\"id\":1,\"feeValidType\":2,\"deadlineTimeOfFee\":123}";
        MyCourseTermIndexMobVoImpl term = term("{\"termType\":0," + onDemand + "}");
        assertTrue(term.isFeeValidByDeadline());
        assertFalse(term.isFeeValidForever());
        assertEquals(123L, term.getDeadlineTimeOfFee());
        // The same on-demand part is ignored when termType is 3 instead of 0.
        assertFalse(term("{\"termType\":3," + onDemand + "}").isFeeValidByDeadline());
    }

    @Test
    public void outOfDateAuthorizationInvalidatesTheTerm() {
        // validStatus 2 invalidates the term; validStatus 1, or no authorization object at all,
        // does not.
        assertTrue(term("{\"courseAuthorizationMobVo\":{\"validStatus\":2}}").isInvalidateStatus());
        assertFalse(term("{\"courseAuthorizationMobVo\":{\"validStatus\":1}}").isInvalidateStatus());
        assertFalse(term("{}").isInvalidateStatus());
    }
}
