package com.game.cytk.widegt

import com.game.cytk.net.bean.VersionBean

/**
 * The update dialog as the update check sees it.
 */
interface IVersionView {
    fun versionChick(bean: VersionBean)

    fun reportSuccess(msg: String)
}
