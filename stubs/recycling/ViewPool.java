// Stand-in for the ad SDK's ViewPool (banner renderer part).
package recycling;

public class ViewPool {
}
