/*
 * Adapts a loaded CourseData to the player's VideoSource. It is always remote, takes its URL and
 * id from the course, and resolves the cover through withBaseUrl.
 */
package com.syvazo.baduanjin.activity

import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.DefinitionModel
import player.VideoSource

internal class CourseVideoSource(
    private val data: CourseData,
    private val model: DefinitionModel,
    private val startSeconds: Int
) :
    VideoSource {

    override fun isLocal() = false

    override fun getUrl() = data.videoUrl

    override fun getCover() = CommonUtils.withBaseUrl(data.videoCover)

    /**
     * Converts seconds to ms, so 90 gives 90000.
     */
    override fun getStartPosition() = startSeconds * 1000

    override fun getId() = data.id

    override fun getDuration(): Long = 0

}
