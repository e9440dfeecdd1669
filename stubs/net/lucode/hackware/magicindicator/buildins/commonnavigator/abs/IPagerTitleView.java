package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * REPLACEMENT for the MagicIndicator library (not served): a tab title that shows whether its
 * page is the selected one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
