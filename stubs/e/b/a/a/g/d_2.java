package e.b.a.a.g;

/**
 * Stand-in for MPAndroidChart's Highlight under its obfuscated name; Highlight extends it.
 */
public class d_2 {
}
