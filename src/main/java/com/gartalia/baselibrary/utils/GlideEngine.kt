/*
 * Answers PictureSelector's ImageEngine calls by sending every load to ImageLoader.loadCommon, so
 * every picker image goes through Glide the same way.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 的图片加载（经 ImageLoader，即 Glide）：.loadImageEngine(GlideEngine.createGlideEngine())
 */
object GlideEngine : ImageEngine {

    /**
     * Returns the object itself, so every caller shares this one engine.
     */
    fun createGlideEngine() = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) = ImageLoader.loadCommon(context, url, imageView)

    /**
     * The long-image view and the completion callback are ignored here, and the image goes to
     * imageView only.
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) = loadImage(context, url, imageView)

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
}
