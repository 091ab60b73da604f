package com.zennetec.storage

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import app.lifecycle.BackgroundTimer
import app.lifecycle.LifecycleListener
import logging.Logger
import secure.storage.DecryptingFileInputStream
import secure.storage.EncryptingFileOutputStream
import securestorage.Encryptor

/**
 * Provides a directory for working with encrypted files.
 * Their contents are stored encrypted.
 */
class EncryptedVault constructor (
  private val encryptor: Encryptor,
  private val backgroundLifecycleObserver: BackgroundTimer,
  val baseDir: File,
  private val tmpDir: File
) : LifecycleListener, FileStorage {
  companion object {
    // UTF-8 encoding of U+FDD0 U+FDD1
    private val magicHeader: List<Byte> = listOf(0xef, 0xb7, 0x90, 0xef, 0xb7, 0x91).map { it.toByte() }
  }

  init {
    // Registers for lifecycle callbacks, so onStop clears the temporary directory.
    backgroundLifecycleObserver.shouldStart(this)
  }

  /**
   * Encrypts a file into the vault namespace.
   * @param file the input file
   * @param namespace the vault namespace to save the file to. ('dir/subdir')
   * @return a reference to the final file location.
   */
  private fun encrypt(file: File, vararg namespace: String): File {
    requireValidNamespace(*namespace)
    val targetDir = resolveDir(*namespace)
    // Make sure the final output exists. We may get a sub namespace that doesn't exist yet.
    if (!targetDir.exists()) { targetDir.mkdirs() }
    return encryptor.encryptFile(file, File(targetDir, file.name))
  }

  /**
   * Takes the key and 'resolves' the full path relative to the vault.
   * Examples:
   *   {publicAppId: apps,  subKey: xxx-1,}      basedir/apps/xxx-1
   *   {publicAppId: apps,  subKey: xxx-1, key: aggregates.xml } basedir/apps/xxx-1/aggregates.xml
   *
   *  @param key the list of key used to resolve the directory
   *  @throws IllegalArgumentException if the key contains a null value
   *  @returns the File reference to the directory or file. resolved relative to the vault directory.
   */
  private fun resolveFile(vararg key: String): File {
    requireValidNamespace(*key)
    // The last element is the file name and the rest are directories. An empty key makes last()
    // throw NoSuchElementException.
    val fileDir = resolveDir(*key.dropLast(1).toTypedArray())
    return File(fileDir, key.last())
  }

  /**
   * Resolves the directory for a namespace. This method will throw if the directory
   * does not exist.
   * @param namespace the namespace chain to the desired directory (dir/subdir/etc)
   * @return the resolved directory
   * @throws IllegalArgumentException if some of the namespace does not exist
   */
  private fun getNamespaceDir(vararg namespace: String): File {
    requireValidNamespace(*namespace)
    val targetDir = resolveDir(*namespace)
    if (!targetDir.exists() || !targetDir.isDirectory) {
      // If we are asking for a specific path, then throw if that doesn't exist
      throw IllegalArgumentException(targetDir.absolutePath)
    }

    return targetDir
  }

  /**
   * Resolves the absolute path of the directory. This does not check that the directory exists.
   * @param namespace a namespace to resolve ('dir/subdir/etc')
   * @return the File reference to the directory
   * @throws IllegalArgumentException if some of the namespace contains a null value
   */
  private fun resolveDir(vararg namespace: String): File {
    requireValidNamespace(*namespace)
    // An empty namespace resolves to baseDir itself.
    return namespace.fold(baseDir) { dir, nextDir -> File(dir, nextDir)}
  }

  /**
   * Returns a file reference when you already know it exists. Throws a file not found if it does not.
   *
   * @param namespace the namespace chain to the desired directory (dir/subdir/etc)
   * @return the resolved File
   * @throws FileNotFoundException the file did not exist
   */
  private fun resolveExistingFile(vararg namespace: String): File {
    requireValidNamespace(*namespace)
    val file = resolveFile(*namespace)
    if (!file.exists()) {
      throw FileNotFoundException(file.absolutePath)
    }
    return file
  }

  /**
   * @return true when the byte array matches the magic header
   */
  private fun hasMagicHeader(bytes: ByteArray): Boolean {
    // Content shorter than the header yields a shorter list and never matches.
    return (bytes.take(magicHeader.size) == magicHeader)
  }

  /**
   * Ensures the namespace does not contain a null element.
   *
   * @throws IllegalArgumentException if the namespace contains null.
   */
  private fun requireValidNamespace(vararg key: String?) {
    if (key.contains(null)) {
      throw IllegalArgumentException("Namespace contains null")
    }
  }
  /**
   * Decrypts the contents of a file to the temporary directory.
   */
  private fun decryptToTempFile(file: File): File {
    // Plaintext copies go into tmpDir under the source file's path relative to the vault, so
    // equal names from different namespaces stay apart.
    val decryptedFile = File(rootDirectory, file.relativeTo(baseDir).path)
    decryptedFile.parentFile?.mkdirs()
    return encryptor.decryptFile(file, decryptedFile)
  }

  /**
   * For cleaning up on shutdown.
   */
  override fun onStop() {
    // Removes plaintext temporary copies when the app stops.
    clearAll()
  }

  override fun listNamespaceFiles(vararg namespace: String): Array<File> {
    return try {
      // A missing or non-directory namespace gives an empty array instead of an exception.
      getNamespaceDir(*namespace).listFiles() ?: arrayOf()
    } catch (ex: IllegalArgumentException) {
      arrayOf()
    }
  }

  /** Deletes the file or the namespace (with what it holds) the key names; false when nothing was there. */
  override fun deleteFiles(vararg key: String): Boolean {
    val file = resolveFile(*key)
    return file.exists() && file.deleteRecursively()
  }

  override fun isEncrypted(vararg key: String): Boolean {
    try {
      val decryptedFile = decryptToTempFile(resolveExistingFile(*key))
      // The whole decrypted file is read into memory to check its first bytes.
      return hasMagicHeader(decryptedFile.readBytes())
    } catch (ex: FileNotFoundException) {
      return false
    }
  }

  override fun fileExists(vararg key: String): Boolean {
    return try {
      resolveExistingFile(*key)
      true
    } catch (ex: FileNotFoundException) {
      false
    }
  }

  override fun getFileSize(vararg key: String): Long {
    val file = resolveExistingFile(*key)
    // Reports the plaintext length, not the encrypted size on disk.
    return encryptor.getDecryptedLength(file)
  }

  override fun getFile(vararg key: String): File {
    Logger.debug("Starting temp decrypt %s", key.joinToString("/"))
    val decryptedFile = decryptToTempFile(resolveExistingFile(*key))
    Logger.debug("Decrypted Temporarily %s %s", decryptedFile.absolutePath, decryptedFile.length())
    return decryptedFile
  }

  override fun clearAll() {
    rootDirectory.listFiles()?.forEach {
      Logger.info("Deleting tmp file %s", it.absolutePath)
      it.deleteRecursively()
    }
  }

  override fun onStart() {
    super.onStart()
  }

  override fun moveFiles(sourceKey: Array<String>, destinationKey: Array<String>) {
    val fileToMove = resolveExistingFile(*sourceKey)
    val moveDestinationFile = resolveFile(*destinationKey)

    // A destination with no parent throws FileNotFoundException. The result of renameTo is not
    // checked.
    moveDestinationFile.parentFile?.also {
      it.mkdirs()
    } ?: throw FileNotFoundException()

    fileToMove.renameTo(moveDestinationFile)
  }

  override fun isCached(vararg key: String): Boolean {
    val existingFile = resolveExistingFile(*key)
    return if (existingFile.isDirectory) {
      existingFile.deleteRecursively()
    } else {
      existingFile.delete()
    }
  }

  override fun openFile(vararg key: String): DecryptingFileInputStream {
    return DecryptingFileInputStream(resolveExistingFile(*key), encryptor)
  }

  override fun openOutputStream(vararg key: String): FileOutputStream {
    // An existing entry is removed through isCached before the new stream is created.
    if (this.fileExists(*key)) {
      Logger.debug("Warning, overwriting file in vault: %s", key)
      this.isCached(*key)
    }
    val fullOutputFile = resolveFile(*key)
    val parentDirectory = fullOutputFile.parentFile ?: throw IllegalArgumentException()
    if (!parentDirectory.exists()) {
      parentDirectory.mkdirs()
    }
    return EncryptingFileOutputStream(fullOutputFile, encryptor)
  }

  private fun encryptThenDelete(sourceFile: File, intoNameSpace: Array<out String>, emitter: CompletableEmitter) {
    encrypt(sourceFile, *intoNameSpace)
    // The source is deleted only after encryption returns. If encryption throws, the source stays
    // and completion is not signalled.
    sourceFile.delete()
    if (!emitter.isDisposed) {
      emitter.onComplete()
    }
  }

  override fun getTotalSize(vararg nameSpace: String): Long {
    return try {
      val subDirContents = getNamespaceDir(*nameSpace).listFiles() ?: arrayOf()
      // Sums the encrypted on-disk lengths, recursing into subdirectories by extending the
      // namespace.
      subDirContents.fold(0L) { acc, file ->
        acc + if (file.isDirectory) {
          getTotalSize(*nameSpace, file.name)
        } else {
          file.length()
        }
      }
    } catch (ex: IllegalArgumentException) {
      0
    }
  }

  override val rootDirectory: File
    get() = tmpDir

  override fun moveIntoNamespace(sourceFile: File, vararg intoNameSpace: String): Completable {
    // The work runs at subscription time, so each subscription encrypts again.
    return Completable.create { emitter ->
      encryptThenDelete(sourceFile, intoNameSpace, emitter)
    }
  }
}
