// Stand-in for the ad SDK's (div layout) gallery item holder type.
package holders;

public class ItemViewHolder {
}
