// Stand-in for AndroidX emoji2 DefaultEmojiCompatConfig API 28 helper (obfuscated name; not served here); held only as a type.
package androidx.emoji2.text;

public class d_2 extends c_2 {
}
