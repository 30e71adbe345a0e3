/*
 * Parses serialized protobuf bytes into a message that keeps only the strings of field 1 and skips
 * every other field.
 */
package com.google.android.gms.internal.auth;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Blocked-packages message: the package names of its repeated field 1. */
final class zzhr {
    final List<String> zza = new ArrayList<>();

    static zzhr zzk(byte[] bytes) throws IOException {
        zzhr message = new zzhr();
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        int tag;
        while ((tag = input.readTag()) != 0) {
            // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10.
            if (tag == 10) {
                message.zza.add(input.readStringRequireUtf8());
            } else if (!input.skipField(tag)) {
                // skipField returns false on an end-group tag, which ends this message.
                break;
            }
        }
        return message;
    }
}
