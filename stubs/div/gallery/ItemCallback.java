// Stand-in for the ad SDK's (div layout) gallery item callback type.
package div.gallery;

public interface ItemCallback {
}
