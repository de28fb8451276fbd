package e.b.a.a.h.b;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's IPieDataSet (obfuscated name i_2): what a pie chart reads from its
 * data set.
 */
public interface i_2 {

    List<PieEntry> getEntries();

    /** 第 index 个扇区的颜色 */
    int getColor(int index);
}
