package cn.dalvavex.infiniteindicator;

/**
 * One carousel page: res is the image source handed to the ImageLoader, data an optional text
 * (the title) and onPageClickListener an optional listener of its own, used instead of the one in
 * the configuration.
 */
public class Page {
    public String data;
    public Object res;
    public OnPageClickListener onPageClickListener;

    public Page(Object res) {
        this.res = res;
    }

    public Page(String data, Object res) {
        this.data = data;
        this.res = res;
    }

    public Page(String data, Object res, OnPageClickListener listener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = listener;
    }
}
