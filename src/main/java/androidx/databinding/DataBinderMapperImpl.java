package androidx.databinding;

/**
 * The class that the data-binding compiler normally generates and that DataBindingUtil loads by
 * this name: it merges the app module's mapper, which brings in com.welsavo's mapper and the base
 * adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new com.welsavo.core.DataBinderMapperImpl());
  }
}
