// Stand-in for the chart library's Easing (v3.0 API): only the easing option the app names.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
