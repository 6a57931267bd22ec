/*
 * Reports the current platform target, which is always the fixed string "fabric", with no state or
 * input.
 */
package architectury_inject_health_indicator_simple_common_0a36a91d77be4e44bb7e288cd993168c_33ec382d65254f7e15217183dde4d420d9bce60ae272355a21e3c3422f42b9cdhealth_indicator_simplecommon101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
