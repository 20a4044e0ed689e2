// Stand-in for RollViewPager's OnItemClickListener (not served by any registry): only the members this app calls.
package com.jude.rollviewpager;

/** A tap on the page at position (counted among the real pages). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
