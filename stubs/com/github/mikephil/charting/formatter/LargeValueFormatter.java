// Stand-in for the chart library's LargeValueFormatter (v3.0 API): a setting only, it formats nothing.
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter {
}
