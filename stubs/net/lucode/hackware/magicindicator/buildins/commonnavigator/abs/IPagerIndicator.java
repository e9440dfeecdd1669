package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * REPLACEMENT for the MagicIndicator library (not served): the mark under the selected title.
 */
public interface IPagerIndicator {
    void onPageSelected(int position, int totalCount);
}
