// Stand-in for the NetEase statistics SDK (plain stand-in: keeps the user and the events it was handed).
package com.netease.statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsAgent {
    private static final StatisticsAgent instance = new StatisticsAgent();

    private final List<Event> events = new ArrayList<Event>();
    private String userId;
    private String appliedUserId;

    public static StatisticsAgent getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void applyUser() {
        appliedUserId = userId;
    }

    public void clearUser() {
        userId = null;
        appliedUserId = null;
    }

    public String getUserId() {
        return appliedUserId;
    }

    public synchronized void onEvent(String eventId, String label, Map<String, String> params) {
        events.add(new Event(eventId, label, params));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<Event>(events);
    }

    public static class Event {
        public final String eventId;
        public final String label;
        public final Map<String, String> params;

        Event(String eventId, String label, Map<String, String> params) {
            this.eventId = eventId;
            this.label = label;
            this.params = params;
        }
    }
}
