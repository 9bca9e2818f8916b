package app.calendar.loader;

/** The outcome of an events export. */
public enum EnumType {
    Success,
    SUCCESS_SOME_FAILED,
    FAIL
}
