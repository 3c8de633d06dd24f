/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant string for code that needs it.
 */
package free.leba.recharge.mobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "free.leba.recharge.mobile.permission.C2D_MESSAGE";
    }
}
