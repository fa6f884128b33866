// Stand-in for MPAndroidChart's PercentFormatter (MPAndroidChart is not served). The stand-in
// chart draws no value labels, so this only marks the labels as percentages.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
