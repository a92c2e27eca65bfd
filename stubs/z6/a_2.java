package z6;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * The decompiled code's short name for kotlin.text.Charsets (kotlin-stdlib): b is UTF_8.
 */
public final class a_2 {
    public static final Charset b = Charsets.UTF_8;

    private a_2() {
    }
}
