/*
 * Its package-private constructor registers the app's mapper, the only mapper this class adds
 * directly.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper (and, through it, the mappers the
 * app depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evderen.tv.DataBinderMapperImpl());
  }
}
