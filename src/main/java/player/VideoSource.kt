package player

/** What the player plays: where from, its cover, where to start (ms) and its id. */
interface VideoSource {
    fun isLocal(): Boolean

    fun getUrl(): String?

    fun getCover(): String?

    fun getStartPosition(): Int

    fun getId(): String?

    fun getDuration(): Long
}
