// Stand-in for AndroidX emoji2 DefaultEmojiCompatConfig helper (obfuscated name; not served here); held only as a type.
package androidx.emoji2.text;

public class c_2 {
}
