/*
 * A package-private constructor lets only DataBindingUtil's package build this merged mapper
 * around one module mapper.
 */
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates. It holds the app module's mapper, which pulls
 * in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zennetec.mobilesky.DataBinderMapperImpl());
  }
}
