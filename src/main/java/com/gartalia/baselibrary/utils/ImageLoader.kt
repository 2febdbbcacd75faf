/*
 * Loads a url, file path or resource into an ImageView through Glide. Portraits add a circle crop.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载（Glide）：url 为网址、文件路径或图片资源 id
 */
object ImageLoader {

    fun loadCommon(context: Context?, url: Any?, imageView: ImageView) {
        // A null context falls back to the view's own context, which ties the load to that view.
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    /** 头像：裁成圆形 */
    fun loadPortrait(context: Context?, url: Any?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
