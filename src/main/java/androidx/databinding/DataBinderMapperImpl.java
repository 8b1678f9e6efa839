package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates. It holds the app's mapper, which brings in the base
 * adapters library's mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sytaria.DataBinderMapperImpl());
  }
}
