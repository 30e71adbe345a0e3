// Stand-in for a third-party protection library's start-up hook; it has nothing to initialise here.
package piemods;

public class Protect {
    public static void initDcc() {
    }
}
