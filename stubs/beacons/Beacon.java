// Stand-in for the ad SDK's Beacon (banner renderer part).
package beacons;

public class Beacon {
}
