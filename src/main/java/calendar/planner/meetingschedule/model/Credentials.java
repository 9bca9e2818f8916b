/*
 * Immutable pair of a mail string and a key string, read through getters; there is no equals
 * override, so two instances compare by identity.
 */
package calendar.planner.meetingschedule.model;

public final class Credentials {

    private final String mail;

    private final String key;

    public Credentials(String mail, String key) {
        this.mail = mail;
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getMail() {
        return this.mail;
    }
}
