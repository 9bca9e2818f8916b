/*
 * Offers one shared instance whose method returns an int from a static helper.
 */
package app.device;

public final class ApiLevelProvider {
    public static final ApiLevelProvider instance = new ApiLevelProvider();

    public final int getApiLevel() {
        return androidx.work.impl.utils.a_2.B();
    }
}
