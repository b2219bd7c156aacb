/*
 * Sizes a Fresco drawee view to the proportions of each image it loads. setImageURI builds a
 * pipeline controller that carries one shared listener. That listener passes the width and height
 * of intermediate and final images to updateViewSize, which sets the view's aspect ratio.
 */
package com.evderen.tv.ui.custom_view

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

// Drawee view that adapts its aspect ratio to the loaded image.
class WrapContentDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * One listener instance is attached to every controller that setImageURI builds.
     */
    private val listener: BaseControllerListener<ImageInfo> =
        object : BaseControllerListener<ImageInfo>() {
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                updateViewSize(imageInfo)
            }

            override fun onFinalImageSet(
                id: String?,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                updateViewSize(imageInfo)
            }
        }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // The cast requires the view's controller builder to be a pipeline builder; any other type
        // throws ClassCastException. Passing the old controller lets the builder reuse it.
        val controller = controllerBuilder as PipelineDraweeControllerBuilder
        setController(
            controller
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build()
        )
    }

    fun updateViewSize(imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // For example, 1920 by 1080 gives an aspect ratio of about 1.78. A null ImageInfo
            // leaves the previous ratio in place.
            setAspectRatio(imageInfo.width.toFloat() / imageInfo.height)
        }
    }
}
