/*
 * Kotlin has no checked exceptions, so the @Throws annotations are what declare
 * FileNotFoundException to Java callers of those methods. Most methods take a key as varargs.
 * moveFiles takes two keys as arrays, and moveIntoNamespace reports completion or failure through
 * an RxJava Completable instead of returning a value.
 */
package com.zennetec.storage

import io.reactivex.Completable
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * A store of files addressed by keys, each key a path of namespace parts ('dir', 'subdir', 'name').
 */
interface FileStorage {

    /** Directory for temporary copies of stored files. */
    val rootDirectory: File

    fun listNamespaceFiles(vararg namespace: String): Array<File>

    fun deleteFiles(vararg key: String): Boolean

    /** Whether the stored file's content starts with the vault's header. */
    fun isEncrypted(vararg key: String): Boolean

    fun fileExists(vararg key: String): Boolean

    @Throws(FileNotFoundException::class)
    fun getFileSize(vararg key: String): Long

    @Throws(FileNotFoundException::class)
    fun getFile(vararg key: String): File

    fun clearAll()

    @Throws(FileNotFoundException::class)
    fun moveFiles(sourceKey: Array<String>, destinationKey: Array<String>)

    @Throws(FileNotFoundException::class)
    fun isCached(vararg key: String): Boolean

    @Throws(FileNotFoundException::class)
    fun openFile(vararg key: String): InputStream

    fun openOutputStream(vararg key: String): OutputStream

    fun getTotalSize(vararg nameSpace: String): Long

    fun moveIntoNamespace(sourceFile: File, vararg intoNameSpace: String): Completable
}
