package viewability;

/** The provider that gives the data of the views below each root. */
public interface ChildViewProvider extends ViewabilityProvider {
}
