// Stand-in for the ad SDK's Settings (banner renderer part).
package settings;

public class Settings {
}
