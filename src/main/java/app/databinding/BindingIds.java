package app.databinding;

/** Binding variable ids, numbered as the data binding compiler numbers them: one alphabetical table for the whole app. */
public class BindingIds {
  public static final int _all = 0;
  public static final int fragment = 13;
}
