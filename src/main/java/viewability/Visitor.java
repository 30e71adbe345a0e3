package viewability;

/** What ViewabilityProvider.visit hands the found views to (a walker.ViewVisitor). */
public interface Visitor {
}
