package e.b.a.a.j;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener under its obfuscated name:
 * a(..) is onValueSelected and b() is onNothingSelected.
 */
public interface d_2 extends OnChartValueSelectedListener {

    void a(Entry e, e.b.a.a.g.d_2 h);

    void b();

    @Override
    default void onValueSelected(Entry e, Highlight h) {
        a(e, h);
    }

    @Override
    default void onNothingSelected() {
        b();
    }
}
