package com.garmin.android.apps.dive.ui.logs.chart

enum class TankSensorGraphIndex {
    Zero,
    One,
    Two,
    Three,
    Four,
    Five,
    Six,
    Seven,
    Eight,
    Nine;

    /**
     * Both lookups are exhaustive whens, so a new constant will not compile until it is mapped
     * here.
     */
    fun getColorRes(): Int {
        return when (this) {
            Zero -> 2131101854
            One -> 2131099727
            // Two and Seven share a color, as do Three and Nine; their labels stay distinct.
            Two, Seven -> 2131101146
            Three, Nine -> 2131100257
            Four -> 2131101328
            Five -> 2131102007
            Six -> 2131101694
            Eight -> 2131101443
        }
    }

    fun getLabelRes(): Int {
        return when (this) {
            Zero -> 2131099869
            One -> 2131099856
            Two -> 2131099861
            Three -> 2131099858
            Four -> 2131099864
            Five -> 2131099870
            Six -> 2131099867
            Seven -> 2131099862
            Eight -> 2131099866
            Nine -> 2131099859
        }
    }
}
