// Stand-in for RollViewPager's HintView (not served by any registry): only what the stand-in RollPagerView needs of
// the hint views this app passes.
package com.jude.rollviewpager;

/** The page indicator over a RollPagerView; implementations are Views. */
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
