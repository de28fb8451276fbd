package e.b.a.a.f;

/**
 * Stand-in for MPAndroidChart's percent value formatter (obfuscated name j): the stand-in chart
 * draws no values, so it formats none.
 */
public class j {
}
