/*
 * Declares block encryption and decryption, file length, path combining and relocation, and page
 * and block size queries.
 */
package secure.storage;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileOps {
  byte[] decrypt(byte[] block);

  byte[] encrypt(byte[] block);

  long fileLength(File file) throws FileNotFoundException;

  File combinePaths(File parent, File child);

  File relocateFile(File source, File target);

  int pageSize();

  int blockSize();
}
