package e.b.a.a.c;

/**
 * Stand-in for MPAndroidChart's Easing (obfuscated name b_2): the names of animation curves.
 */
public class b_2 {

    public enum c_2 {
        EaseInOutQuad
    }
}
