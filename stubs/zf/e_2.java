// Stand-in for the premium-helper SDK's rate-bar style (button colours).
package zf;

public class e_2 {
    public final int mainButtonColor;

    public e_2(int mainButtonColor, Integer a, Integer b, Integer c, Integer d, Integer e) {
        this.mainButtonColor = mainButtonColor;
    }
}
