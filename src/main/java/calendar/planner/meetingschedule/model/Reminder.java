/*
 * Immutable pair of a minute count and an int type, in data-class form with component getters,
 * copy, masked copy, value equality over both fields and a 31-based hash.
 */
package calendar.planner.meetingschedule.model;

public final class Reminder {
    private final int minutes;
    private final int type;

    public Reminder(int minutes, int type) {
        this.minutes = minutes;
        this.type = type;
    }


    /**
     * Bit 1 keeps the receiver's minutes and bit 2 keeps its type; mask 3 therefore returns a copy
     * equal to the original whatever the arguments are.
     */
    public static Reminder copy_default(Reminder reminder, int minutes, int type, int mask, Object obj) {
        return reminder.copy((mask & 1) != 0 ? reminder.minutes : minutes, (mask & 2) != 0 ? reminder.type : type);
    }

    public final int component1() {
        return this.minutes;
    }

    public final int component2() {
        return this.type;
    }

    public final Reminder copy(int minutes, int type) {
        return new Reminder(minutes, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reminder)) {
            return false;
        }
        Reminder reminder = (Reminder) obj;
        return !(this.minutes != reminder.minutes || this.type != reminder.type);
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // For example minutes 10 and type 1 hash to 10 * 31 + 1 = 311; two reminders equal under
        // equals always get the same hash.
        return (this.minutes * 31) + this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Reminder(minutes=");
        sb.append(this.minutes);
        sb.append(", type=");
        return sb.append(this.type).append(")").toString();
    }
}
