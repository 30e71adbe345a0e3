// Stand-in for the ad SDK's (div layout) binding context type.
package binding;

public class BindingContext {
}
