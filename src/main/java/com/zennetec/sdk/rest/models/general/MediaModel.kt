/*
 * Describes a media item that Gson maps from JSON and that is passed between Android components as
 * a Parcelable. validateAsync decides once per instance whether the media is usable, first from
 * isEmpty and the video URL and then by issuing an HTTP request, and caches the answer in isValid.
 * That cache is not a constructor property, so copies, equality checks and parcelled instances
 * start without it.
 */
package com.zennetec.sdk.rest.models.general

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.annotations.SerializedName
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@Suppress("unused")
data class MediaModel(
    @SerializedName("Id")
    private val id: String?,

    @SerializedName("Type")
    val type: Type?,

    @SerializedName("ContentType")
    val contentType: String?,

    @SerializedName("URL")
    val url: UrlModel?,

    @SerializedName("HTMLString")
    var html: String?,

    @SerializedName("PlaybackMode")
    var playbackMode: PlaybackMode? = PlaybackMode.FULL_SCREEN
) : Parcelable {
    /**
     * Gson reads and writes the lowercase annotation names, while the parcel stores the constant's
     * Kotlin name and rebuilds the constant with valueOf.
     */
    enum class Type {
        @SerializedName("image")
        IMAGE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("file")
        FILE,
        @SerializedName("html")
        HTML
    }

    enum class PlaybackMode {
        @SerializedName("Inline")
        INLINE,
        @SerializedName("FullScreen")
        FULL_SCREEN
    }

    fun getId(): String = id ?: ""

    /**
     * Null means the item has not been checked yet. The value is only set from validateAsync, so a
     * second call made before the first request finishes sends its own request.
     */
    private var isValid: Boolean? = null

    fun isEmpty(): Boolean {
        // HTML items are judged only by their markup and other types only by url, where a missing
        // url counts as empty.
        return if (type == Type.HTML) html.isNullOrBlank() else url?.isEmpty ?: true
    }

    @SuppressLint("CheckResult")
    fun validateAsync(callback: (isValid: Boolean) -> Unit) {
        // A cached answer is delivered synchronously on the caller's thread, as are the empty and
        // blank-URL cases below; only a real request reports back later.
        isValid?.let { callback(it); return }

        if (isEmpty()) {
            isValid = false
            callback(false)
            return
        }

        // A blank or missing video URL counts as invalid and is cached like an empty one.
        val urlText = url?.fullVideoUrl?.takeIf { it.isNotBlank() } ?: run {
            isValid = false
            callback(false)
            return
        }

        val request = Request.Builder().url(urlText).build()
        val call = OkHttpClient().newCall(request)
        // Runs the request off the main thread and reports the result on the main thread
        Completable.fromAction {
            // The probe carries no auth while the image loader sends it to the instance's own host
            // (ImageUrlResolver), so 401/403 does not mean the media cannot load.
            FirebasePerfOkHttpClient.execute(call).use { check(it.isSuccessful || it.code == 401 || it.code == 403) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Logger.log("$urlText model failed to load") }
            .subscribe(
                {
                    // A request that completes with a successful HTTP status counts as valid.
                    isValid = true
                    callback(true)
                },
                {
                    // This branch runs when the call cannot execute or check rejects a status
                    // outside 2xx, 401 and 403, after doOnError has logged the URL; false is then
                    // cached in the same way a success is.
                    isValid = false
                    callback(false)
                }
            )
    }

    override fun describeContents(): Int = 0

    /**
     * Both enums go out as a 0/1 presence flag plus the name, and the url goes out as a nested
     * parcelable; CREATOR must read them in this order, using this class's loader for UrlModel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        writeString(contentType)
        writeParcelable(url, flags)
        writeString(html)
        if (playbackMode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(playbackMode?.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = object : Parcelable.Creator<MediaModel> {
            override fun createFromParcel(source: Parcel): MediaModel {
                return MediaModel(
                    source.readString(),
                    if (source.readInt() == 0) null else Type.valueOf(source.readString()!!),
                    source.readString(),
                    source.readParcelable<UrlModel>(MediaModel::class.java.classLoader),
                    source.readString(),
                    if (source.readInt() == 0) null else PlaybackMode.valueOf(
                        source.readString()!!
                    )
                )
            }

            override fun newArray(size: Int): Array<MediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
