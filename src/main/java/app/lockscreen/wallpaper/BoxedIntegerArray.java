/*
 * Page adapter holding the Integer array it was given, stored as passed without copying.
 */
package app.lockscreen.wallpaper;

public final class BoxedIntegerArray extends pager.PageAdapter {
    public final Integer[] values;

    public BoxedIntegerArray(Integer[] values) {
        this.values = values;
    }

}
