package com.warkiz.widget;

/**
 * REPLACEMENT for IndicatorSeekBar's seeking state (the library is not served): the bar and its
 * progress.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;

    SeekParams(IndicatorSeekBar seekBar, int progress) {
        this.seekBar = seekBar;
        this.progress = progress;
    }
}
