package calendar.planner.meetingschedule.activities;

import app.calendar.loader.EnumType;

// Ordinal lookup tables used by switches over enum values.
public abstract class SwitchMappings {
    /**
     * Indexed by EnumType ordinal. Unlisted ordinals, including 0, map to 0 and fall to the
     * default branch.
     */
    public static final int[] displayTypeMapping;

    static {
        int[] typeMapping = new int[4];
        typeMapping[1] = 1;
        typeMapping[2] = 2;
        typeMapping[3] = 3;
        displayTypeMapping = new int[EnumType.values().length];
        displayTypeMapping[1] = 1;
        displayTypeMapping[2] = 2;
    }
}
