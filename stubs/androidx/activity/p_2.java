// Stand-in for ComponentActivity's ActivityResultRegistry (renamed).
package androidx.activity;

public class p_2 extends d.i_2 {
}
