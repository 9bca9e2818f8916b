package dispatch;

/** Marker for a callback that keeps its screen (TimeZoneCallback); its callers use no members. */
public interface ActionCallback {
}
