package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. It collects the per-package mappers;
 * they are added by package name (the runtime loads <package>.DataBinderMapperImpl when a layout is
 * not found), so a package's mapper joins as soon as it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.selnedex");
    addMapper("com.selnedex.addresslist");
    addMapper("com.selnedex.chat");
    addMapper("com.selnedex.common");
    addMapper("com.selnedex.setting");
    addMapper("com.jalrovik.uisdk");
    addMapper("hik.xmessage.web");
  }
}
