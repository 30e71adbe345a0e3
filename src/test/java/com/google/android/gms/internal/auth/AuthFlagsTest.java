/*
 * Robolectric tests for flag value parsers and a flags context. Each parser returns the parsed
 * value, or logs an "Invalid ... value" line and returns null. lastLog reads the newest ShadowLog
 * entry to check that line. The blocked-packages flag takes a Base64 protobuf message, so the test
 * builds one with CodedOutputStream.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthFlagsTest {

    /**
     * Robolectric collects android.util.Log output in ShadowLog; the last entry is the one the
     * failing parse wrote.
     */
    private static String lastLog() {
        return ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
    }

    @Test
    public void numericAndBooleanFlagsParseOrLogAndGiveNull() {
        zzcv longFlag = new zzcv(null, "n", 0L, false);
        assertEquals(12L, longFlag.zza("12"));
        // A trailing non-digit makes the whole value invalid rather than yielding the leading 12.
        assertNull(longFlag.zza("12x"));
        assertEquals("Invalid long value for n: 12x", lastLog());
        zzcw boolFlag = new zzcw(null, "b", false, false);
        assertEquals(true, boolFlag.zza("Yes"));
        // Words such as Yes and off are accepted in mixed case; anything else gives null.
        assertEquals(false, boolFlag.zza("off"));
        assertNull(boolFlag.zza("maybe"));
        assertEquals("Invalid boolean value for b: maybe", lastLog());
        zzcx doubleFlag = new zzcx(null, "d", 0.0, false);
        // Exponent notation is accepted.
        assertEquals(1000.0, doubleFlag.zza("1e3"));
        assertNull(doubleFlag.zza("x"));
    }

    @Test
    public void blockedPackagesFlagDecodesBase64Message() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "com.a");
        // Writing field 1 twice gives a repeated string field with two entries.
        out.writeString(1, "com.b");
        out.flush();
        zzcy flag = new zzcy(null, "ignored", null, false, new zzhu(), null);
        // The value is encoded unpadded and on one line.
        String value = Base64.encodeToString(bytes.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
        assertEquals(Arrays.asList("com.a", "com.b"), ((zzhr) flag.zza(value)).zza);
        assertNull(flag.zza("A"));
        // The log names the flag getTokenRefactor__blocked_packages even though it was built with
        // the name ignored.
        assertEquals("Invalid byte[] value for getTokenRefactor__blocked_packages: A", lastLog());
        // a field 1 that claims 5 bytes but has none is not a valid message
        assertNull(flag.zza(Base64.encodeToString(new byte[]{10, 5}, Base64.NO_PADDING | Base64.NO_WRAP)));
    }

    @Test
    public void flagsContextEqualityAndText() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A null context is refused with a NullPointerException.
        assertThrows("Null context", NullPointerException.class, () -> new zzcd(null, null));
        zzcd a = new zzcd(ctx, null);
        assertEquals(a, new zzcd(ctx, null));
        assertEquals(a.hashCode(), new zzcd(ctx, null).hashCode());
        // Changing the second argument breaks equality.
        assertNotEquals(a, new zzcd(ctx, new zzdm("o")));
        // toString shows the context and the second field under the name hermeticFileOverrides.
        assertEquals("FlagsContext{context=" + ctx + ", hermeticFileOverrides=null}", a.toString());
    }
}
