// Stand-in for the ad SDK's default logger.
package logging;

public class LoggerImpl implements Logger {
}
