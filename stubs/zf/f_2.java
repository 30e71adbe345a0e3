// Stand-in for the premium-helper SDK's pair of support e-mail addresses.
package zf;

public class f_2 {
    public final String a;
    public final String b;

    public f_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
