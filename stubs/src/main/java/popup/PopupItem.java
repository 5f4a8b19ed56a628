// Stand-in for XUI's popup menu item (short package "popup"), written from its callers in this tree.
package popup;

/** One row of a popup menu: its title and the value the caller attaches. */
public class PopupItem<T> {
    private final CharSequence title;
    private T value;

    public PopupItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }

    public PopupItem<T> setValue(T value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
