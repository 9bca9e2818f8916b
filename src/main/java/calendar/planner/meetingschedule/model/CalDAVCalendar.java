/*
 * Record for one calendar, holding its id, names, account, owner, color and access level, in
 * data-class form with component getters, copy and a bit-masked copy_default. Color is the only
 * mutable field, and it takes part in equals and hashCode. canWrite turns the access level into a
 * yes or no, and getFullTitle joins the display and account names into one label. Equality and
 * hashing cover all seven fields.
 */
package calendar.planner.meetingschedule.model;


import app.utils.AppUtilsKt;


public final class CalDAVCalendar {

    private final int id;

    private final String displayName;

    private final String accountName;
    private final String accountType;

    private final String ownerName;
    private int color;

    private final int accessLevel;

    public CalDAVCalendar(int id, String displayName, String accountName, String accountType, String ownerName, int color, int accessLevel) {
        this.id = id;
        this.displayName = displayName;
        this.accountName = accountName;
        this.accountType = accountType;
        this.ownerName = ownerName;
        this.color = color;
        this.accessLevel = accessLevel;
    }

    /**
     * A set mask bit keeps this calendar's own value, from bit 1 for id through bit 64 for
     * accessLevel; for example mask 32 keeps the color and replaces everything else with the
     * arguments, so only the color comes from the receiver.
     */
    public static CalDAVCalendar copy_default(CalDAVCalendar calDAVCalendar, int id, String displayName, String accountName, String accountType, String ownerName, int color, int accessLevel, int mask, Object obj) {
        return calDAVCalendar.copy((mask & 1) != 0 ? calDAVCalendar.id : id, (mask & 2) != 0 ? calDAVCalendar.displayName : displayName, (mask & 4) != 0 ? calDAVCalendar.accountName : accountName, (mask & 8) != 0 ? calDAVCalendar.accountType : accountType, (mask & 16) != 0 ? calDAVCalendar.ownerName : ownerName, (mask & 32) != 0 ? calDAVCalendar.color : color, (mask & 64) != 0 ? calDAVCalendar.accessLevel : accessLevel);
    }

    public final boolean canWrite() {
        // Write access starts at access level 500; for example 700 gives true, and 200 or 499 give
        // false.
        return this.accessLevel >= 500;
    }

    public final int component1() {
        return this.id;
    }

    public final String component2() {
        return this.displayName;
    }

    public final String component3() {
        return this.accountName;
    }

    public final String component4() {
        return this.accountType;
    }

    public final String component5() {
        return this.ownerName;
    }

    public final int component6() {
        return this.color;
    }

    public final int component7() {
        return this.accessLevel;
    }

    public final CalDAVCalendar copy(int id, String displayName, String accountName, String accountType, String ownerName, int color, int accessLevel) {
        return new CalDAVCalendar(id, displayName, accountName, accountType, ownerName, color, accessLevel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalDAVCalendar)) {
            return false;
        }
        CalDAVCalendar calDAVCalendar = (CalDAVCalendar) obj;
        // Strings are compared through a null-aware helper, so two calendars with null owner names
        // can still be equal.
        return !(this.id != calDAVCalendar.id || !AppUtilsKt.areEqual(this.displayName, calDAVCalendar.displayName) || !AppUtilsKt.areEqual(this.accountName, calDAVCalendar.accountName) || !AppUtilsKt.areEqual(this.accountType, calDAVCalendar.accountType) || !AppUtilsKt.areEqual(this.ownerName, calDAVCalendar.ownerName) || this.color != calDAVCalendar.color || this.accessLevel != calDAVCalendar.accessLevel);
    }

    public final int getAccessLevel() {
        return this.accessLevel;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * The display name followed by the account name in parentheses.
     */
    public final String getFullTitle() {
        // For example displayName "Work" and accountName "me" give "Work (me)"; a null field is
        // appended as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(this.displayName);
        sb.append(" (");
        return sb.append(this.accountName).append(')').toString();
    }

    public final int getId() {
        return this.id;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier chain as equals, field by field, with each null string adding 0
        // before the next multiply.
        int hashCode = this.id * 31;
        String displayName = this.displayName;
        hashCode = (hashCode + (displayName != null ? displayName.hashCode() : 0)) * 31;
        String accountName = this.accountName;
        hashCode = (hashCode + (accountName != null ? accountName.hashCode() : 0)) * 31;
        String accountType = this.accountType;
        hashCode = (hashCode + (accountType != null ? accountType.hashCode() : 0)) * 31;
        String ownerName = this.ownerName;
        return ((hashCode + (ownerName != null ? ownerName.hashCode() : 0)) * 31 + this.color) * 31 + this.accessLevel;
    }

    /**
     * Color is part of equals and hashCode, so recoloring a calendar that is stored as a map key
     * or set member changes its hash.
     */
    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CalDAVCalendar(id=");
        sb.append(this.id);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", accountName=");
        sb.append(this.accountName);
        sb.append(", accountType=");
        sb.append(this.accountType);
        sb.append(", ownerName=");
        sb.append(this.ownerName);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", accessLevel=");
        return sb.append(this.accessLevel).append(")").toString();
    }
}
