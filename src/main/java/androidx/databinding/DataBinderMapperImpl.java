package androidx.databinding;

/**
 * Build glue that the data binding compiler generates: the merged mapper that DataBindingUtil
 * loads by name. It holds this app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardevio.glucosenotes.DataBinderMapperImpl());
  }
}
