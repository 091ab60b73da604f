package encoding;

/** Configuration that encoders can be registered on. */
public interface EncoderConfig<T extends EncoderConfig<T>> {

  /** Registers an encoder for the given type and returns this configuration. */
  <U> T registerEncoder(Class<U> type, com.google.firebase.encoders.ObjectEncoder<? super U> encoder);
}
