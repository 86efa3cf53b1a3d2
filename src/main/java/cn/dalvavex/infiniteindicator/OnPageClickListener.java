package cn.dalvavex.infiniteindicator;

/**
 * Told of a tap on a carousel page: its position among the pages and the page itself.
 */
public interface OnPageClickListener {
    void onPageClick(int position, Page page);
}
