package qcom.common.lifecycle;

/** The lifecycle steps an activity reports to {@link AppLifecycleManager}. */
public enum ActivityState {
    CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
