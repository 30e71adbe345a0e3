// Stand-in for the ad SDK's LegacyRecycler (banner renderer part).
package recycling;

public class LegacyRecycler {
}
