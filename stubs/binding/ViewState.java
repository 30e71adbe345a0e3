// Stand-in for the ad SDK's view state passed to StateListener.
package binding;

public class ViewState {
}
