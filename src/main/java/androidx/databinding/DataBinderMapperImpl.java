package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, as the data binding compiler would write it: it hands
 * every lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new com.pelsara.mogi.DataBinderMapperImpl());
  }
}
