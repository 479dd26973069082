package common

import org.midetia.domain.model.shares.Share

/**
 * Orders shares by their creation time, oldest first. The server's times all have the same
 * "yyyy-MM-dd'T'HH:mm:ss.SSS" form, so comparing the texts compares the times.
 */
class ShareComparator : Comparator<Share> {
    override fun compare(first: Share, second: Share): Int = first.created.compareTo(second.created)
}
