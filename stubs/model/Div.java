// Stand-in for the ad SDK's (div layout) model: only its alignment values are used.
package model;

public class Div {
    public enum Alignment {
        START, CENTER, END
    }
}
