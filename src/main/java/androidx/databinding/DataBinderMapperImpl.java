package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil creates. It merges the app module's mapper, and
 * through its dependencies those of the common module and the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bririfen.srvmap.DataBinderMapperImpl());
  }
}
