package view

import entity.WordEntity

/** Gives the group that a form describes. */
interface GroupInfoProvider {
    /**
     * Never null by its type.
     */
    val groupInfo: WordEntity
}
