package androidx.activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

import ads.banner.RefreshListener;
import n4.XmlNode;

/**
 * Bundles static helpers for integer arithmetic, concatenating strings, copying a map into a
 * read-only snapshot, reading an XML attribute's enum position, and appending text to a builder
 * before logging it. Its refresh callback does nothing.
 */
public final class t0_2 implements RefreshListener {
    @Override
    public void onRefresh() {
    }

    public static int b(int i10, int i11, int i12, int i13) {
        // Multiplies first, then divides with integer truncation. For example, b(7, 3, 2, 1) gives
        // 21 / 2 = 10, plus 1, for 11. A divisor of zero throws ArithmeticException, and a large
        // product can overflow int before the division.
        return (i10 * i11) / i12 + i13;
    }

    public static int c(Attributes attributes, int i10) {
        // The result is the enum constant's declaration position, so reordering the enum changes
        // the value returned for the same attribute name.
        return XmlNode.Attribute.fromString(attributes.getLocalName(i10)).ordinal();
    }

    public static String d(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static Map e(HashMap hashMap) {
        // Copying first means later changes to the argument do not show through, and the returned
        // map throws on any attempt to modify it.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Appends in argument order (int, text, int, text) and returns nothing, so the caller keeps
     * and reads the builder.
     */
    public static void f(StringBuilder sb2, int i10, String str, int i11, String str2) {
        sb2.append(i10);
        sb2.append(str);
        sb2.append(i11);
        sb2.append(str2);
    }

    public static void g(StringBuilder sb2, MaxAdListener maxAdListener, com.applovin.impl.sdk.y_2 logger, String str) {
        // Appends the listener's string form, or "null", before the whole builder is logged under
        // tag str.
        sb2.append(maxAdListener);
        logger.b(str, sb2.toString());
    }

    public static void h(StringBuilder sb2, String str, GoogleAdManagerMediationAdapter googleAdManagerMediationAdapter) {
        // Logs the builder's full contents, not just str.
        sb2.append(str);
        googleAdManagerMediationAdapter.log(sb2.toString());
    }
}
