/*
 * Offers a static method returning the MessageDigest from AppModule.createSha1Digest, failing with
 * NullPointerException on null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.security.MessageDigest;

public abstract class MessageDigestFactory implements Factory<MessageDigest> {
  public static MessageDigest provideDigest(AppModule module) {
    return Preconditions.checkNotNull(module.createSha1Digest());
  }
}
