/*
 * Works the same as the common variant: getCurrentTarget returns the constant "fabric" with no
 * state, input or check.
 */
package architectury_inject_health_indicator_simple_commonclient_c8399e1bbd1e412988f936b98fe94638_f652f7e18c8521466a6267f63fc8cb5394c689efb54942d0fe9838e648fd371ahealth_indicator_simplecommonclient101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
