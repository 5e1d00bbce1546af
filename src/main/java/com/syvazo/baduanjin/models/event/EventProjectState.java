package com.syvazo.baduanjin.models.event;

/**
 * Casting state: 1 start, 2 completion, 3 stop, 4 pause, 5 error.
 */
public class EventProjectState {
    private int projectState;

    public EventProjectState(int projectState) {
        this.projectState = projectState;
    }

    public int getProjectState() {
        return projectState;
    }
}
