/*
 * Compresses an image with Compressor and stores the resulting file in the passed reference
 * holder.
 */
package com.sytaria.ui.meetingnotes

import id.zelory.compressor.Compressor
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun MNActivity.compressImage(
    reference: Ref.ObjectRef<File?>,
    file: File
) {
    reference.element = Compressor.compress(this, file)
}
