// Stand-in for the ad SDK's resource loader type.
package resources;

public interface ResourceLoader {
}
