package e.b.a.a.j;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (obfuscated name b_2): the code only names its
 * gesture type, in an interface it never uses.
 */
public class b_2 {

    public enum a_2 {
    }
}
