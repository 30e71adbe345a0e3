// Stand-in for the ad SDK's (div layout) unchecked validation error, with its reason code.
package errors;

public class ValidationException extends RuntimeException {
    public final int reason;

    public ValidationException(int reason) {
        super("Validation failed: " + reason);
        this.reason = reason;
    }
}
