package app.event;

/**
 * One statistics event as the statistics service takes it: the app id, the event id, its
 * parameters as JSON and whether to upload at once. The event is logged under its own id.
 */
public final class StatEvent {
    public String appId;
    public final String eventId;
    public final String logTag;
    public final String logMap;
    public final boolean uploadNow;

    public StatEvent(String appId, String eventId, String logMap, boolean uploadNow) {
        this.appId = appId;
        this.eventId = eventId;
        this.logTag = eventId;
        this.logMap = logMap;
        this.uploadNow = uploadNow;
    }

    @Override
    public String toString() {
        return "StatEvent{appId=" + appId + ", eventId=" + eventId + ", logMap=" + logMap + ", uploadNow=" + uploadNow + "}";
    }
}
