package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. It collects the per-package mappers;
 * they are added by class name, so a package's mapper joins as soon as it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.selnedex.DataBinderMapperImpl");
    addMapper("com.selnedex.addresslist.DataBinderMapperImpl");
    addMapper("com.selnedex.chat.DataBinderMapperImpl");
    addMapper("com.selnedex.common.DataBinderMapperImpl");
    addMapper("com.selnedex.setting.DataBinderMapperImpl");
    addMapper("com.jalrovik.uisdk.DataBinderMapperImpl");
    addMapper("hik.xmessage.web.DataBinderMapperImpl");
  }
}
